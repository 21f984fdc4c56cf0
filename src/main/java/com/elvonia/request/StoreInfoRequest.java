/*
 * Builds a GET request for the storeinfo endpoint, with the domain fixed when the object is
 * constructed.
 */
package com.elvonia.request;

import android.content.Context;

import com.elvonia.network.DomainManager;
import com.elvonia.request.base.BaseJsonGetRequest;

public class StoreInfoRequest extends BaseJsonGetRequest{

	public StoreInfoRequest(Context context){
		super(context);
		url = DomainManager.instance().getMainDomain() + "/mobileapi/api.php?app=storeinfo&api_version=1.0.0";
	}
}
