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

	/** The tab to show, counted from 0 (1: unpaid orders), as the pay pages give it. */
	public OrderIntent setTabIndex(int index) {
		return setTab(index + 1);
	}

	public int getOrderType() {
		return intent.getIntExtra("orderType", 1);
	}
}
