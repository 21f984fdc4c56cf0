package com.elvonia.mobile.intent;

import android.content.Intent;

/**
 * The link of one screen (see IntentFactory); its screen adds the extras it reads.
 */
public class CartChooseAddressIntent extends UrlIntentBuilder {

	public CartChooseAddressIntent(String url) {
		super(url);
	}

	public CartChooseAddressIntent(Intent intent) {
		super(intent);
	}
}
