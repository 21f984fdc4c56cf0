/*
 * Builds a Volley request whose response body is parsed into a JSONObject, for GET, POST and PUT.
 * GET appends paramsMap to the url. POST and PUT send jsonObj's entries as form parameters through
 * getParams rather than as a JSON body. Like LKJsonRequest, it caches the built request until
 * cancel and takes its success and error listeners from overridable create methods.
 */
package com.elvonia.network;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvonia.common.Log;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**[参考Volley]
 * JSON请求，POST/PUT时JSONObject以表单参数提交.这是用于新接口
 * 
 *
 */
public class LKJsonRequest_Taocz extends BaseRequest {

	public LKJsonRequest_Taocz(Context context) {
		super(context);
	}

	/**
	 * 监听回调对象
	 */
	protected INetworkListener listener;

	/**
	 * Request对象
	 */
	private Request<JSONObject> request = null;

	Request<JSONObject> build(INetworkListener networkListener) {
		if (request != null) {
			return request;
		}
		listener = networkListener;
		// Any other method is reported by a log line and a short toast.
		if (method != MethodType.POST && method != MethodType.GET && method != MethodType.PUT) {
			Log.e("目前不支持此类MethodType");
			Toast.makeText(context, "目前不支持此类MethodType", Toast.LENGTH_SHORT).show();
		} else {
			if (method == MethodType.GET) {
				Uri.Builder builder = Uri.parse(url).buildUpon();
				if (paramsMap != null) {
					Iterator<Map.Entry<String, String>> iter = paramsMap.entrySet().iterator();
					while (iter.hasNext()) {
						Map.Entry<String, String> entry = iter.next();
						builder.appendQueryParameter(entry.getKey(), entry.getValue());
					}
				}
				encryptUrl = encryptUrl(builder.build().toString());
			} else {
				encryptUrl = encryptUrl(url);
			}
			request = new Request<JSONObject>(method, encryptUrl, createMyReqErrorListener()) {

				@Override
				protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
					Response<JSONObject> result = null;
					try {
						// The body is decoded with the charset from the response headers. A bad
						// charset or non-JSON text becomes a ParseError for the error listener.
						String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
						result = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
					} catch (UnsupportedEncodingException e) {
						result = Response.error(new ParseError(e));
					} catch (JSONException je) {
						result = Response.error(new ParseError(je));
					}
					return result;
				}

				@Override
				protected void deliverResponse(JSONObject response) {
					// The success listener is created anew on each delivery, so the overriding
					// method runs once per response.
					Response.Listener<JSONObject> successListener = createMyReqSuccessListener();
					successListener.onResponse(response);
				}
				
				@Override
				protected Map<String, String> getParams() throws AuthFailureError {
					
					HashMap<String, String> postParams = null;
					// Only non-empty values are sent: {"a":"1","b":""} yields just a=1. A null
					// jsonObj returns null, meaning no form parameters.
					if (jsonObj != null) {
						postParams = new HashMap<String, String>();
						Iterator<String> iter = jsonObj.keys();
						while (iter.hasNext()) {
							String key = iter.next();
							String value = jsonObj.optString(key);
							if (!TextUtils.isEmpty(value)) {
								postParams.put(key, value);
							}
						}
					}
					
					return postParams;
				}
			};
		}
		request.setShouldCache(false);
		// Same retry policy as LKJsonRequest: timeout in milliseconds, retry count and the default
		// backoff multiplier.
		request.setRetryPolicy(new DefaultRetryPolicy(timeout, retry, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		return request;
	}

	/**
	 * 请求成功时
	 * @return
	 */
	protected Response.Listener<JSONObject> createMyReqSuccessListener() {
		return null;
	}

	/**
	 * 请求失败时
	 * @return
	 */
	protected Response.ErrorListener createMyReqErrorListener() {
		return null;
	}

	public boolean checkParam() {
		return true;
	}

	/**
	 * 取消请求
	 */
	public void cancel() {
		// Cancelling stops Volley from delivering the response and lets the next build create a
		// new request.
		if (request != null) {
			request.cancel();
			request = null;
			Log.v(" Request canceled, url: " + encryptUrl);
		}
	}
}
