package com.elvonia.mobile.intent;

import android.content.Intent;

/**
 * The link of one screen (see IntentFactory); its screen adds the extras it reads.
 */
public class OrderIntent extends UrlIntentBuilder {

	public OrderIntent(String url) {
		super(url);
	}

	public OrderIntent(Intent intent) {
		super(intent);
	}

	/** The tab to show, counted from 1 (1: all orders). */
	public OrderIntent setTab(int tab) {
		intent.putExtra("orderType", tab);
		return this;
	}

	public int getOrderType() {
		return intent.getIntExtra("orderType", 1);
	}
}
