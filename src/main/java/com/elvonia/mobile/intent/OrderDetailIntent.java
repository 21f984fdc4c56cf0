package com.elvonia.mobile.intent;

import android.content.Intent;

/**
 * The link of one screen (see IntentFactory); its screen adds the extras it reads.
 */
public class OrderDetailIntent extends UrlIntentBuilder {

	public OrderDetailIntent(String url) {
		super(url);
	}

	public OrderDetailIntent(Intent intent) {
		super(intent);
	}

	public OrderDetailIntent withOrderId(String orderId) {
		intent.putExtra("orderId", orderId);
		return this;
	}
}
