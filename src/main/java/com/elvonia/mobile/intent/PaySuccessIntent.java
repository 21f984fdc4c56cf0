package com.elvonia.mobile.intent;

import android.content.Intent;

/**
 * The link of one screen (see IntentFactory); its screen adds the extras it reads.
 */
public class PaySuccessIntent extends UrlIntentBuilder {

	public PaySuccessIntent(String url) {
		super(url);
	}

	public PaySuccessIntent(Intent intent) {
		super(intent);
	}

	public PaySuccessIntent setOrderSn(String orderSn) {
		intent.putExtra("orderSn", orderSn);
		return this;
	}

	public String getOrderId() {
		return intent.getStringExtra("orderSn");
	}
}
