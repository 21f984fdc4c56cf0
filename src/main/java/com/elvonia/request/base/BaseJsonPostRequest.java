/*
 * Prepares POST requests whose parameters are held in jsonObj. Each setPostParam call replaces
 * jsonObj instead of merging into it, and pairs with an empty key or value are dropped.
 * getPostValue reads back from the same object.
 */
package com.elvonia.request.base;

import android.content.Context;
import android.text.TextUtils;

import com.elvonia.common.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseJsonPostRequest extends BaseJsonRequest{

	public BaseJsonPostRequest(Context context){
		super(context);
		method = 1; // POST
	}
	
	public void setPostParam(String[][] params){
		jsonObj = new JSONObject();
		for(String[] kv : params){
			if(kv.length == 2 && !TextUtils.isEmpty(kv[0]) && !TextUtils.isEmpty(kv[1])){
				try {
					jsonObj.put(kv[0], kv[1]);
				} catch (JSONException e) {
					Log.e("RequestLogin put param error");
					e.printStackTrace();
				}
			}
		}
	}
	
	public void setPostParam(Object[][] params){
		jsonObj = new JSONObject();
		for(Object[] kv : params){
			// The key is cast to String, so a non-String key throws ClassCastException. Values
			// keep their type, so an Integer stays numeric in the JSON.
			if(kv.length == 2 && !TextUtils.isEmpty((String) kv[0]) && kv[1] != null && !TextUtils.isEmpty(kv[1].toString())){
				try {
					jsonObj.put((String)kv[0], kv[1]);
				} catch (JSONException e) {
					Log.e("RequestLogin put param error");
					e.printStackTrace();
				}
			}
		}
		Log.v(jsonObj.toString());
	}
	
	public void setPostParam(JSONObject json){
		this.jsonObj = json;
	}
	
	public String getPostValue(String key){
		// optString returns "" for a missing key and turns non-string values into text.
		return jsonObj.optString(key);
	}
}
