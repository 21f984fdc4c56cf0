/*
 * Creates or wraps an intent for the embedded web page link. Each getter prefers the extra and
 * falls back to the query parameter of the same name in the intent's link.
 */
package com.elvonia.intent;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * web页面的intent构造类，能用此类的都是用webview内嵌Html的页面。
 *
 */
public class LKWebViewIntentBuilder extends LKIntentBuilder {

	public LKWebViewIntentBuilder() {
		intent = new Intent(Intent.ACTION_VIEW, Uri.parse("elvonia://web"));
	}
	/**
	 * 外部传入Intent，一般在页面内部通过getIntent()获取Intent时调用
	 * @param in
	 */
	public LKWebViewIntentBuilder(Intent in) {
		intent = in;
	}
	
	public LKWebViewIntentBuilder setUrl(String url) {
		intent.putExtra("url", url);
		return this;
	}
	
	public LKWebViewIntentBuilder setTitle(String title) {
		intent.putExtra("title", title);
		return this;
	}
	
	public String getUrl() {
		String url = intent.getStringExtra("url");
		if(TextUtils.isEmpty(url)) {
			// Used only when the url extra is null or empty.
			url = intent.getData().getQueryParameter("url");
		}
		return url;
	}
	
	public String getTitle() {
		String title = intent.getStringExtra("title");
		if(TextUtils.isEmpty(title)) {
			// If reading the link throws, for example because the intent has no data, the
			// exception is swallowed and the extra's null or empty value is returned.
			try {
				title = intent.getData().getQueryParameter("title");
			} catch (Exception e) {
			}
		}
		return title;
	}
}
