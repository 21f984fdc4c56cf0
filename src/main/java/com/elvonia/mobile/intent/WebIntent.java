/*
 * Web-page intent whose action is view and whose data is the URL, with optional url and title
 * extras. Its getters prefer the extras and fall back to query parameters of the same name on the
 * data URI.
 */
package com.elvonia.mobile.intent;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class WebIntent extends UrlIntentBuilder {

	public WebIntent(String url) {
		// Builds an ACTION_VIEW intent with url as its data, bypassing the superclass
		// constructor.
		intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	}

	public WebIntent(Intent intent) {
		this.intent = intent;
	}

	public WebIntent setUrl(String url) {
		intent.putExtra("url", url);
		return this;
	}

	public WebIntent setTitle(String title) {
		intent.putExtra("title", title);
		return this;
	}

	/*
	 * 读取IntentExtra
	 */

	public String getUrl() {
		String url = intent.getStringExtra("url");
		if (TextUtils.isEmpty(url) && intent.getData() != null) {
			url = intent.getData().getQueryParameter("url");
		}
		return url;
	}

	public String getTitle() {
		String title = intent.getStringExtra("title");
		// Same fallback as getUrl, using "title".
		if (TextUtils.isEmpty(title) && intent.getData() != null) {
			title = intent.getData().getQueryParameter("title");
		}
		return title;
	}
}
