/*
 * Sends app requests: JSON requests go onto a shared Volley queue, while uploads run through the
 * request's own HTTP client. init must be called once before instance, which otherwise throws; a
 * second init also throws. Each asynchronous send method validates the request first and reports a
 * failed check through listener.onFailed instead of sending.
 */
package com.elvonia.network;

import android.content.Context;

import com.elvonia.common.Log;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**[参考Volley]
 * HTTP请求服务
 *
 */
public class HttpService {

	private RequestQueue mRequestQueue;
	private static HttpService _instance;
	public static final String BROADCAST_TOKEN_INVALID = "com.elvonia.network.token_invalid";

	public static HttpService instance() {
		if (_instance == null) {
			throw new IllegalStateException("HttpService has not initialized");
		}
		return _instance;
	}

	public static void init(Context context) {
		if (_instance != null) {
			throw new IllegalStateException("HttpService has initialized, don't re-init");
		}
		_instance = new HttpService(context);
	}

	private HttpService(Context context) {
		mRequestQueue = VolleyRequestQueue.instance(context);
	}

	/**
	 * 发送JSON请求
	 * 
	 */
	public void sendJsonRequest(LKJsonRequest request, final INetworkListener listener) {
		// On a failed check the listener hears onFailed synchronously and nothing is queued.
		if (!request.checkParam()) {
			Log.e("参数错误，网络请求已取消!");
			listener.onFailed(request, "参数错误，网络请求已取消!");
			return;
		}
		JsonObjectRequest req = request.build(listener);
		mRequestQueue.add(req);
	}

	/**
	 * 发送JSON请求(对应新接口)
	 * 
	 */
	public void sendJsonRequest(LKJsonRequest_Taocz request, final INetworkListener listener) {
		if (!request.checkParam()) {
			Log.e("参数错误，网络请求已取消!");
			listener.onFailed(request, "参数错误，网络请求已取消!");
			return;
		}
		Request<JSONObject> req = request.build(listener);
		mRequestQueue.add(req);
	}
	
	/**
	 * 发送1个异步文件上传Post请求
	 * 
	 */
	public void sendUploadRequest(LKFileUploadRequest request, final INetworkListener listener) {
		
		// Set before the check so the task started by startRequest has it; the failure branch
		// calls the listener directly.
		request.setRequestListener(listener);
		
		if (request.checkAllParam()) {
			request.startRequest();
		} else {
			Log.e("参数错误，网络请求已取消!");
			listener.onFailed(request, "参数错误，网络请求已取消");
		}
		
	}

	/**
	 * 发送1个同步文件上传Post请求
	 * 
	 */
	public JSONObject syncSendUploadRequest(LKFileUploadRequest request) {
		// Runs the upload on the calling thread, with no parameter check or listener, and returns
		// the result object.
		return request.syncStartRequest();
	}
	
	/**
	 * 清空缓存(当前无操作)
	 * 
	 */
	public void cleanCache() {
	}

	/**
	 * 使得某处发起的Request作废
	 * 如果注册有对应的Listener，该Listener就不会被触发
	 * 
	 * @param request
	 */
	public void cancel(BaseRequest request) {
		// Only an LKJsonRequest is cancelled here; other BaseRequest types are passed over.
		if (request instanceof LKJsonRequest) {
			((LKJsonRequest)request).cancel();
		}
	}

}
