package com.elvonia.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Turns a Volley failure into the text shown to the user; null when there is none for it.
 */
public class VolleyErrorHelper {

	public static String getMessage(VolleyError error, Context context) {
		if (error instanceof TimeoutError) {
			return "连接服务器超时，请稍后重试";
		}
		if (error instanceof NoConnectionError) {
			return "无法连接服务器，请检查网络";
		}
		if (error instanceof ServerError || error instanceof AuthFailureError) {
			return error.networkResponse == null ? "服务器出错!" : "服务器出错 (" + error.networkResponse.statusCode + ")";
		}
		if (error instanceof ParseError) {
			return "服务器返回数据错误";
		}
		return error.getMessage();
	}
}
