package com.elvonia.mobile.intent;

import android.content.Intent;

/**
 * elvonia://order: the order list, opened on the tab of its order type (1 all, 2 unpaid, 3 to
 * receive).
 */
public class OrderIntent extends UrlIntentBuilder {

	public OrderIntent(String url) {
		super(url);
	}

	public OrderIntent(Intent intent) {
		super(intent);
	}

	/** The tab to show, counted from 1 (1: all orders). */
	public OrderIntent setTab(int orderType) {
		intent.putExtra("orderType", orderType);
		return this;
	}

	public OrderIntent setTabIndex(int orderType) {
		return setTab(orderType);
	}

	public int getOrderType() {
		return intent.getIntExtra("orderType", 1);
	}
}
