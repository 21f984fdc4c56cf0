package com.elvonia.mobile.intent;

import android.content.Intent;

/**
 * The link of one screen (see IntentFactory); its screen adds the extras it reads.
 */
public class DetailAddressIntent extends UrlIntentBuilder {

	public DetailAddressIntent(String url) {
		super(url);
	}

	public DetailAddressIntent(Intent intent) {
		super(intent);
	}
}
