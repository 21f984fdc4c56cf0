/*
 * Builds a GET request for the catelist endpoint on the main domain, with checkParam overridden to
 * accept any parameters.
 */
package com.elvonia.request;

import android.content.Context;

import com.elvonia.network.DomainManager;
import com.elvonia.request.base.BaseJsonGetRequest;

public class CategoryListRequest extends BaseJsonGetRequest{

	public CategoryListRequest(Context context){
		super(context);
		url = DomainManager.instance().getMainDomain() + "/mobileapi/api.php?app=catelist&api_version=1.0.0";
	}
	
	@Override
	public boolean checkParam(){
		return true;
	}
	
}
