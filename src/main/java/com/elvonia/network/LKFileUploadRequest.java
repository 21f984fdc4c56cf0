/*
 * Uploads one file plus text fields as a multipart POST with Apache Commons HttpClient, either on
 * the calling thread or in an AsyncTask. The param map must hold a "file" entry with the file
 * path, and every other entry becomes a text part. Both paths turn the outcome into a JSONObject
 * with a code and desc. The async path then routes that object to the listener set by HttpService.
 */
package com.elvonia.network;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.elvonia.common.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传文件的请求类
 */
public class LKFileUploadRequest extends BaseRequest {

	/** 使用POST上传的文件及参数 */
	protected HashMap<String, String> param;
	/** 监听回调对象 */
	private INetworkListener listener;

	public LKFileUploadRequest(Context context) {

		super(context);
	}

	/**
	 * 设置监听回调
	 * 
	 * @param listener
	 */
	void setRequestListener(INetworkListener listener) {

		this.listener = listener;
	}

	/**
	 * 检查必要参数是否齐备
	 * 
	 * @return
	 */
	boolean checkAllParam() {
		// Only a non-empty url is required; a missing param map or "file" entry shows up later as
		// the exception result.
		return !TextUtils.isEmpty(url);
	}

	public boolean checkParam() {

		return true;
	}

	/**
	 * 同步发送请求
	 * 
	 * @return
	 */
	public JSONObject syncStartRequest() {

		JSONObject result = new JSONObject();

		PostMethod filePost = null;
		try {
			// 对url进行加密
			filePost = new PostMethod(encryptUrl(url));
			String s = URLDecoder.decode(param.remove("file").replaceFirst("file://", ""), "utf-8");
			File f = new File(s);
			ArrayList<Part> list = new ArrayList<Part>();
			list.add(new FilePart("file", f));
			if (param != null && !param.isEmpty()) {
				Iterator<Map.Entry<String, String>> itor = param.entrySet().iterator();
				while (itor.hasNext()) {
					Map.Entry<String, String> entry = itor.next();
					list.add(new StringPart(entry.getKey(), entry.getValue()));
				}
			}
			Part[] parts = list.toArray(new Part[list.size()]);
			filePost.setRequestEntity(new MultipartRequestEntity(parts, filePost.getParams()));
			HttpClient clients = new HttpClient();
			int status = clients.executeMethod(filePost);
			if (status == 200) {
				BufferedReader rd = new BufferedReader(new InputStreamReader(filePost.getResponseBodyAsStream(), "UTF-8"));
				StringBuffer stringBuffer = new StringBuffer();
				String line;
				while (null != (line = rd.readLine())) {
					stringBuffer.append(line);
				}
				rd.close();
				String successResult = stringBuffer.toString();
				// On HTTP 200 the code is the string "200" and desc holds the raw response body,
				// not parsed JSON.
				result.putOpt("code", "200");
				result.putOpt("desc", successResult);
				return result;
			} else {
				// Any other status stores the number itself, such as 404, with a message naming
				// it.
				result.putOpt("code", status);
				result.putOpt("desc", "服务器出错，错误码" + status);
			}
		} catch (Exception e) {
			try {
				// Any failure, including a missing file entry or a network error, yields code
				// "202" with the exception text.
				result.putOpt("code", "202");
				result.putOpt("desc", e.toString());
			} catch (JSONException ex) {
				// Do Nothing
			}
			Log.e("上传文件出现异常，出错信息为:" + e.toString());
		} finally {
			if (filePost != null) {
				// Releasing in finally runs on success, on an error status and on an exception
				// alike.
				filePost.releaseConnection();
			}
		}

		return result;
	}

	/**
	 * 异步发送请求
	 */
	public void startRequest() {
		// Post请求
		final AsyncTask<Object, Integer, JSONObject> task = new AsyncTask<Object, Integer, JSONObject>() {

			@Override
			protected JSONObject doInBackground(Object... params) {
				Log.v(" Begin Request, url: " + url);
				JSONObject result = new JSONObject();
				PostMethod filePost = null;
				try {
					// 对url进行加密
					filePost = new PostMethod(encryptUrl(url));
					// 在头部添加登录信息
					filePost.setRequestHeader("t", headers.get("token"));
					String s = URLDecoder.decode(param.remove("file").replaceFirst("file://", ""), "utf-8");
					File f = new File(s);
					ArrayList<Part> list = new ArrayList<Part>();
					list.add(new FilePart("file", f));
					if (param != null && !param.isEmpty()) {
						Iterator<Map.Entry<String, String>> itor = param.entrySet().iterator();
						while (itor.hasNext()) {
							Map.Entry<String, String> entry = itor.next();
							list.add(new StringPart(entry.getKey(), entry.getValue()));
						}
					}
					Part[] parts = list.toArray(new Part[list.size()]);
					filePost.setRequestEntity(new MultipartRequestEntity(parts, filePost.getParams()));
					HttpClient clients = new HttpClient();
					// 设置超时时间
					clients.getParams().setParameter("http.connection.timeout", 20000);
					int status = clients.executeMethod(filePost);
					if (status == 200) {
						BufferedReader rd = new BufferedReader(new InputStreamReader(filePost.getResponseBodyAsStream(), "UTF-8"));
						StringBuffer stringBuffer = new StringBuffer();
						String line;
						while (null != (line = rd.readLine())) {
							stringBuffer.append(line);
						}
						rd.close();
						String successResult = stringBuffer.toString();
						// Unlike the sync path, the body itself becomes the result, so code is
						// whatever the server returned. A body that is not JSON throws and ends as
						// code "202".
						result = new JSONObject(successResult);
						return result;
					} else {
						result.putOpt("code", status);
						result.putOpt("desc", "服务器出错，错误码" + status);
					}
				} catch (Exception e) {
					try {
						result.putOpt("code", "202");
						result.putOpt("desc", e.toString());
					} catch (JSONException ex) {
						// Do Nothing
					}
					Log.e("上传文件出现异常，出错信息为:" + e.toString());
				} finally {
					if (filePost != null) {
						filePost.releaseConnection();
					}
				}

				return result;
			}

			// 回调
			@Override
			protected void onPostExecute(JSONObject result) {
				// A cancelled request has no listener, so the upload still finishes but no
				// callback is made.
				if (listener != null) {
					// Routing: a body without code gives the generic failure, and "200" gives
					// onSuccess with the whole object. Any other code, such as 500 or "202", gives
					// onFailed with desc.
					if (TextUtils.isEmpty(result.optString("code"))) {
						// 请求失败
						listener.onFailed(LKFileUploadRequest.this, "上传文件出现异常");
						Log.v(" Request Failed, url: " + url + ", response: 上传文件出现异常");
					} else if ("200".equals(result.optString("code"))) {
						// 请求成功
						listener.onSuccess(LKFileUploadRequest.this, result);
						Log.v(" Request Success, url: " + url + ", response: " + result.toString());
					} else {
						// 请求失败
						listener.onFailed(LKFileUploadRequest.this, result.optString("desc"));
						Log.v(" Request Failed, url: " + url + ", response: " + result.toString());
					}
				}
			}
		};

		task.execute();
	}

	/**
	 * 对请求取消
	 */
	public void cancel() {
		listener = null;
	}
}
