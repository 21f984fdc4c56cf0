package com.elvonia.request.base;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

public class BaseJsonGetRequest extends BaseJsonRequest {

	public BaseJsonGetRequest(Context context){
		super(context);
		method = 0; // GET
	}

	
	/**
	 * Replaces any earlier parameters. Pairs that don't have exactly two entries, or that have an
	 * empty key or value, are dropped.
	 */
	public void setParam(String[][] params){
		paramsMap = new HashMap<String, String>(); 
		for(String[] kv : params){
			if(kv.length == 2 && !TextUtils.isEmpty(kv[0]) && !TextUtils.isEmpty(kv[1]))
				paramsMap.put(kv[0], kv[1]);
		}
	}
	
	/**
	 * Parses "a=1&b=2". An empty string leaves earlier parameters untouched, and pieces like "c="
	 * or "d=1=2" are skipped. Values are percent-decoded, as the URL builder encodes them again.
	 */
	public void setParam(String params){
		if(!TextUtils.isEmpty(params)){
			paramsMap = new HashMap<String, String>(); 
			String[] kvs = params.split("&");
			for(String s : kvs){
				String[] param = s.split("=");
				if(param.length == 2 && !TextUtils.isEmpty(param[0]) && !TextUtils.isEmpty(param[1])){
					paramsMap.put(param[0], Uri.decode(param[1]));
				}
			}
		}
	}
}
