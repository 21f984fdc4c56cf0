/*
 * Base class for the web-page command handlers. The factory fills the protected fields through the
 * setters, and subclasses read them in exec.
 */
package com.elvonia.web.js.base;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

public abstract class BaseJsHandler {

	protected  String mArgs;
	protected Context mContext;
	protected WebView mHost;
	protected int mCallbackId;
	protected String mUrl;//完整的请求url

	/**
	 * 需要子类完成逻辑处理
	 */
	public abstract void exec();

	public void setArgs(String args){
		mArgs = args;
	}
	
	public void setContext(Context context) {
		mContext = context;
	}
	
	public void setHost(WebView host) {
		mHost = host;
	}
	
	public void setCallbackId(int callbackId) {
		mCallbackId = callbackId;
	}

	public void setUrl(String url) {
		mUrl = url;
	}

	/**
	 * 执行exec()，随后向JavaScript发送处理结束信号
	 */
	public void doExec() {
		// new Handler() binds to the calling thread's Looper, so doExec must be called on a thread
		// that has one, such as the main thread.
		Handler handler = new Handler();
		handler.post(new Runnable() {
			@Override
			public void run() {
				exec();
			}
		});
		// 发送处理结束信号
		handler.post(new Runnable() {
			@Override
			public void run() {
				mHost.loadUrl("javascript:window.DPApp.did_handle_callback()");
			}
		});
	}
}
