/*
 * Builds a GET request for the storelist endpoint and checks the paging input. checkParam shows a
 * long toast and returns false when the parameter map is missing, or when page or page_per is not
 * positive.
 */
package com.elvonia.request;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvonia.network.DomainManager;
import com.elvonia.request.base.BaseJsonGetRequest;

public class StoreListRequest extends BaseJsonGetRequest{

	public StoreListRequest(Context context){
		super(context);
		url = DomainManager.instance().getMainDomain() + "/mobileapi/api.php?app=storelist&api_version=1.0.0";
	}
	
	@Override
	public boolean checkParam(){
		if(paramsMap == null){
			Toast.makeText(context, "请求参数不能为空", Toast.LENGTH_LONG).show();
			return false;
		}
		// An empty value fails without being parsed, and "0" or "-3" fail the numeric test, but
		// non-numeric text makes Integer.valueOf throw.
		if(TextUtils.isEmpty(paramsMap.get("page")) || Integer.valueOf(paramsMap.get("page")) <= 0){
			Toast.makeText(context, "请求参数 page 必须大于0", Toast.LENGTH_LONG).show();
			return false;
		}
		if(TextUtils.isEmpty(paramsMap.get("page_per")) || Integer.valueOf(paramsMap.get("page_per")) <= 0){
			Toast.makeText(context, "请求参数 page_per 必须大于0", Toast.LENGTH_LONG).show();
			return false;
		}
		return true;
	}
	
}
