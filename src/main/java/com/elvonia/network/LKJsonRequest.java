/*
 * Builds one Volley JsonObjectRequest from the BaseRequest fields. POST and PUT send jsonObj as
 * the body, while GET appends paramsMap to the url as query parameters. The built request is kept,
 * so build returns the same object until cancel clears it. Success and error handling come from
 * the two create methods, which return null here and can be overridden by subclasses.
 */
package com.elvonia.network;

import android.content.Context;
import android.net.Uri;

import com.elvonia.common.Log;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**[参考Volley]
 * JSON请求，POST/PUT以JSONObject为请求体，GET以paramsMap为查询参数
 * 
 *
 */
public class LKJsonRequest extends BaseRequest {

	public LKJsonRequest(Context context) {
		super(context);
	}

	/**
	 * 监听回调对象
	 */
	protected INetworkListener listener;

	/**
	 * JsonObjectRequest对象
	 */
	private JsonObjectRequest request = null;

	JsonObjectRequest build(INetworkListener networkListener) {
		// A repeat call returns the cached request and ignores the new listener.
		if (request != null) {
			return request;
		}
		listener = networkListener;
		if (method == MethodType.POST || method == MethodType.PUT) {
			encryptUrl = encryptUrl(url);
			request = new JsonObjectRequest(method, encryptUrl, jsonObj, createMyReqSuccessListener(), createMyReqErrorListener()) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					return LKJsonRequest.this.headers;
				}
			};
		} else if (method == MethodType.GET) {
			Uri.Builder builder = Uri.parse(url).buildUpon();
			if (paramsMap != null) {
				Iterator<Map.Entry<String, String>> iter = paramsMap.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry<String, String> entry = iter.next();
					builder.appendQueryParameter(entry.getKey(), entry.getValue());
				}
			}
			encryptUrl = encryptUrl(builder.build().toString());
			request = new JsonObjectRequest(method, encryptUrl, (JSONObject) null, createMyReqSuccessListener(), createMyReqErrorListener()) {
				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {
					return LKJsonRequest.this.headers;
				}
			};
		}
		request.setShouldCache(false);
		// Volley retry policy: timeout in milliseconds and retry count from the fields, plus the
		// default backoff multiplier.
		request.setRetryPolicy(new DefaultRetryPolicy(timeout, retry, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		return request;
	}

	/**
	 * 请求成功回调
	 * 
	 * @return
	 */
	protected Response.Listener<JSONObject> createMyReqSuccessListener() {
		return null;
	}

	/**
	 * 请求失败回调
	 * 
	 * @return
	 */
	protected Response.ErrorListener createMyReqErrorListener() {
		return null;
	}

	public boolean checkParam() {
		return true;
	}

	/**
	 * Clearing the field lets a later build create a fresh request.
	 */
	public void cancel() {
		if (request != null) {
			request.cancel();
			request = null;
			Log.v(" Request canceled, url: " + encryptUrl);
		}
	}
}
