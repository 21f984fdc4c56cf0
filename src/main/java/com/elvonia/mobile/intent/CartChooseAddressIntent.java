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

	/** Whether the address list lets the cart pick an address (extra "selectable"). */
	public CartChooseAddressIntent setSelectable(boolean selectable) {
		intent.putExtra("selectable", selectable);
		return this;
	}
}
