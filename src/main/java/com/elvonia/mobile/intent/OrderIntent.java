package com.elvonia.mobile.intent;

import android.content.Intent;

/**
 * The link of one screen (see IntentFactory); its screen adds the extras it reads.
 */
public class OrderIntent extends UrlIntentBuilder {

	public OrderIntent(String url) {
		super(url);
	}

	public OrderIntent(Intent intent) {
		super(intent);
	}
}
