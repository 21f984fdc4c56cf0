package com.elvonia.mobile.intent;

import android.content.Intent;

/**
 * elvonia://shippingdetail: the shipping records of the order of the given sn.
 */
public class IntentParams2 extends UrlIntentBuilder {

	public IntentParams2(String url) {
		super(url);
	}

	public IntentParams2(Intent intent) {
		super(intent);
	}

	public IntentParams2 setOrderSn(String orderSn) {
		intent.putExtra("orderSn", orderSn);
		return this;
	}

	public String getOrderSn() {
		return intent.getStringExtra("orderSn");
	}
}
