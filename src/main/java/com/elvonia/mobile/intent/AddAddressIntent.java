package com.elvonia.mobile.intent;

import android.content.Intent;

/**
 * The link of one screen (see IntentFactory); its screen adds the extras it reads.
 */
public class AddAddressIntent extends UrlIntentBuilder {

	public AddAddressIntent(String url) {
		super(url);
	}

	public AddAddressIntent(Intent intent) {
		super(intent);
	}
}
