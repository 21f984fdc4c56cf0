package com.elvonia.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.elvonia.network.BaseRequest;
import com.elvonia.network.VolleyErrorHelper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A JSON request of the mobile stack: url with queryParams and the common parameters, passed
 * through processUrl, jsonBody as the body of POST/PUT, headers sent. The reply goes to the
 * listener createResponseListener gives; a failed call to onFailure.
 */
public class NetworkRequest extends BaseRequest implements NetworkTask {
	protected int successCode;
	protected HashMap<String, String> queryParams;
	protected JSONObject jsonBody;
	@SuppressWarnings("rawtypes")
	protected RequestCallback listener;
	@SuppressWarnings("rawtypes")
	protected Class resultClass;
	private Request<JSONObject> request;

	public NetworkRequest(Context context) {
		super(context);
	}

	@SuppressWarnings("rawtypes")
	public void setResultClass(Class resultClass) {
		this.resultClass = resultClass;
	}

	protected HashMap<String, String> getCommonParams() {
		return new HashMap<String, String>();
	}

	/** The text for a failed HTTP status, null for the default one. */
	protected String getErrorMessage(int statusCode) {
		return null;
	}

	protected String processUrl(String url) {
		return url;
	}

	/** Passes the JSON reply on as it is. */
	@SuppressWarnings("unchecked")
	protected Response.Listener<JSONObject> createResponseListener() {
		return new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				if (listener != null) {
					listener.onSuccess(NetworkRequest.this, response);
					listener = null;
				}
			}
		};
	}

	protected void onResponseSuccess(JSONObject response) {
	}

	protected void onResponseError(int code, String response) {
	}

	public void cancel() {
		listener = null;
		if (request != null) {
			request.cancel();
		}
	}

	@Override
	public Request<JSONObject> toVolleyRequest(RequestCallback callback) {
		listener = callback;
		// The query values go in as the request wrote them (a request encodes what needs it, e.g.
		// a search keyword); processUrl's signing rebuilds the query encoded once.
		StringBuilder raw = new StringBuilder(url);
		if (queryParams != null) {
			for (Map.Entry<String, String> entry : queryParams.entrySet()) {
				raw.append(raw.indexOf("?") < 0 ? '?' : '&').append(entry.getKey()).append('=').append(entry.getValue());
			}
		}
		Uri.Builder builder = Uri.parse(raw.toString()).buildUpon();
		Uri given = Uri.parse(url);
		// A common parameter the url already carries (e.g. appended by a POST request) is not
		// added twice.
		for (Map.Entry<String, String> entry : getCommonParams().entrySet()) {
			if (given.getQueryParameter(entry.getKey()) == null
					&& (queryParams == null || !queryParams.containsKey(entry.getKey()))) {
				builder.appendQueryParameter(entry.getKey(), entry.getValue());
			}
		}
		JSONObject body = method == Request.Method.POST || method == Request.Method.PUT ? jsonBody : null;
		request = new JsonObjectRequest(method, processUrl(builder.build().toString()), body,
				createResponseListener(), new Response.ErrorListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onErrorResponse(VolleyError error) {
				int status = error.networkResponse == null ? -1 : error.networkResponse.statusCode;
				String message = getErrorMessage(status);
				if (TextUtils.isEmpty(message)) {
					message = VolleyErrorHelper.getMessage(error, context);
				}
				if (TextUtils.isEmpty(message)) {
					message = "网络请求失败";
				}
				if (listener != null) {
					listener.onFailure(NetworkRequest.this, status, message);
					listener = null;
				}
				onResponseError(status, message);
			}
		}) {
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				return headers;
			}
		};
		request.setShouldCache(false);
		request.setRetryPolicy(new DefaultRetryPolicy(timeout, retry, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		return request;
	}
}
