/*
 * Puts the order id or the cart's order message into the pay intent, and reads it back on the pay
 * screen. Note that getOrderSn reads the value setOrderId stored under the key "orderId".
 */
package com.elvonia.mobile.intent;

import android.content.Intent;

import com.elvonia.mobile.data.CartOrderMsg;

/**
 * elvonia://payorder: pays an order given by id, or the cart's order message.
 */
public class IntentParams extends UrlIntentBuilder {

	public IntentParams(String url) {
		super(url);
	}

	public IntentParams(Intent intent) {
		super(intent);
	}

	public IntentParams setOrderId(String orderId) {
		intent.putExtra("orderId", orderId);
		return this;
	}

	public IntentParams setCartOrderMsg(CartOrderMsg cartOrderMsg) {
		// CartOrderMsg, along with its ShippingTimes and BookingGoods, is Serializable, so the
		// whole message fits in one extra.
		intent.putExtra("cartOrderMsg", cartOrderMsg);
		return this;
	}

	public CartOrderMsg getCartOrderMsg() {
		return (CartOrderMsg) intent.getSerializableExtra("cartOrderMsg");
	}

	public String getOrderSn() {
		return intent.getStringExtra("orderId");
	}
}
