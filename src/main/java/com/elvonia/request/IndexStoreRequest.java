/*
 * Builds a GET request for the indexstorelist endpoint, with the domain fixed when the object is
 * constructed.
 */
package com.elvonia.request;

import android.content.Context;

import com.elvonia.network.DomainManager;
import com.elvonia.request.base.BaseJsonGetRequest;

public class IndexStoreRequest extends BaseJsonGetRequest{

	public IndexStoreRequest(Context context){
		super(context);
		url = DomainManager.instance().getMainDomain() + "/mobileapi/api.php?app=indexstorelist&api_version=1.0.0";
	}
	
}
