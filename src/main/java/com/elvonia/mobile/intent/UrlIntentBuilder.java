package com.elvonia.mobile.intent;

import android.content.Intent;
import android.net.Uri;

/**
 * Builds the ACTION_VIEW intent of an elvonia://HOST link; subclasses add the extras their
 * screen reads, and read them back from the intent the screen got.
 */
public class UrlIntentBuilder {
	protected Intent intent;

	public UrlIntentBuilder() {
		intent = new Intent(Intent.ACTION_VIEW);
	}

	public UrlIntentBuilder(String url) {
		intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	}

	public UrlIntentBuilder(Intent intent) {
		this.intent = intent;
	}

	public Intent build() {
		return intent;
	}

	public Intent toIntent() {
		return intent;
	}
}
