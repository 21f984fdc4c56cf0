/*
 * Maps a custom-scheme URL from a web page to a ready handler. The URL host picks the handler
 * class from a fixed table. The query's args and callbackId, along with the context, the WebView
 * and the full URL, are then injected through the handler's setters.
 */
package com.elvonia.web.js;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.elvonia.web.js.base.BaseJsHandler;

import java.util.HashMap;

public class JsHandlerFactory {

	/**
	 * Keys are URL hosts. Each class is built by reflection through getConstructor(), so it needs
	 * a public no-argument constructor.
	 */
	private static final HashMap<String, Class<?>> METHOD_CLASS_MAP = new HashMap<String, Class<?>>();

	static {
		METHOD_CLASS_MAP.put("bindfinish", BindJsHandler.class);
		METHOD_CLASS_MAP.put("loginsuccess", LoginSuccessJsHandler.class);
		METHOD_CLASS_MAP.put("show_alert", AlertDialogJsHandler.class);
		METHOD_CLASS_MAP.put("closePage", CloseWebJsHandler.class);
		METHOD_CLASS_MAP.put("getdevice", GetDeviceJsHandler.class);
		METHOD_CLASS_MAP.put("goBack", CustomBackJsHandler.class);
		METHOD_CLASS_MAP.put("success", BindSuccessJsHandler.class);
		METHOD_CLASS_MAP.put("getCommParams", GetCommonParamsJsHandler.class);
	}

	/**
	 * 必须通过URL获取相应的JavaScript Handler来处理相应的事件
	 */
	public static BaseJsHandler createJsHandler(Context context, String url,
			WebView host) {
		BaseJsHandler jsHandler = null;
		Uri uri = Uri.parse(url);
		String strHost = uri.getHost();
		uri.getQueryParameter("method");
		String args = uri.getQueryParameter("args");
		String strCallbackId = uri.getQueryParameter("callbackId");
		int callbackId = 0;
		if (!TextUtils.isEmpty(strCallbackId)) {
			// A missing callbackId stays 0. A non-numeric one makes parseInt throw
			// NumberFormatException here, outside the try block, so it reaches the caller.
			callbackId = Integer.parseInt(strCallbackId);
		}

		try {
			// A host such as getCommParams=cb is cut at '=' to getCommParams. A null host or
			// unknown key gives a null class, and the caught exception from getConstructor makes
			// the method return null.
			Class<?> clazz = METHOD_CLASS_MAP.get(strHost != null && strHost.indexOf('=') > 0
					? strHost.substring(0, strHost.indexOf('=')) : strHost);
			jsHandler = (BaseJsHandler) clazz.getConstructor().newInstance();
		} catch (Exception e) {
		}
		if (jsHandler != null) {
			jsHandler.setArgs(args);
			jsHandler.setContext(context);
			jsHandler.setHost(host);
			jsHandler.setCallbackId(callbackId);
			jsHandler.setUrl(url);
		}
		return jsHandler;
	}
}
