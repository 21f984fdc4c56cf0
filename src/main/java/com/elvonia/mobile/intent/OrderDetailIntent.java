/*
 * Each with* method puts one extra and returns this, so calls chain before build. The detail
 * screen reads the same keys back through the getters and gets null for any extra that was not
 * set.
 */
package com.elvonia.mobile.intent;

import android.content.Intent;

import com.elvonia.mobile.data.Order;
import com.elvonia.mobile.data.Share;

/**
 * elvonia://orderdetail: an order handed on whole, with its share, or only its id.
 */
public class OrderDetailIntent extends UrlIntentBuilder {

	public OrderDetailIntent(String url) {
		super(url);
	}

	public OrderDetailIntent(Intent intent) {
		super(intent);
	}

	public OrderDetailIntent withOrder(Order order) {
		// Order and every type it holds are Serializable, so the whole order, with its goods, base
		// and consignee, travels inside this one extra.
		intent.putExtra("order", order);
		return this;
	}

	public OrderDetailIntent withShare(Share share) {
		intent.putExtra("share", share);
		return this;
	}

	public OrderDetailIntent withOrderId(String orderId) {
		intent.putExtra("orderId", orderId);
		return this;
	}

	public Order getOrder() {
		return (Order) intent.getSerializableExtra("order");
	}

	public Share getShare() {
		return (Share) intent.getSerializableExtra("share");
	}

	public String getOrderId() {
		return intent.getStringExtra("orderId");
	}
}
