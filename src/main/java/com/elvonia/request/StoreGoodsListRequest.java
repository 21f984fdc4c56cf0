/*
 * Builds a GET request for the storegoodslist endpoint, with the domain fixed when the object is
 * constructed.
 */
package com.elvonia.request;

import android.content.Context;

import com.elvonia.network.DomainManager;
import com.elvonia.request.base.BaseJsonGetRequest;

public class StoreGoodsListRequest extends BaseJsonGetRequest{

	public StoreGoodsListRequest(Context context){
		super(context);
		url = DomainManager.instance().getMainDomain() + "/mobileapi/api.php?app=storegoodslist&api_version=1.0.0";
	}
	
}
