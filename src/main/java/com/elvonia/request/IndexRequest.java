/*
 * Builds a GET request for the index endpoint, with the domain fixed when the object is
 * constructed.
 */
package com.elvonia.request;

import android.content.Context;

import com.elvonia.network.DomainManager;
import com.elvonia.request.base.BaseJsonGetRequest;

public class IndexRequest extends BaseJsonGetRequest{

	public IndexRequest(Context context){
		super(context);
		url = DomainManager.instance().getMainDomain() + "/mobileapi/api.php?app=index&api_version=1.0.0";
	}
	
}
