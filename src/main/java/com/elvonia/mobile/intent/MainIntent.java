package com.elvonia.mobile.intent;

import android.content.Intent;

/**
 * elvonia://main: the main tabs, opened on the tab of the "tab" extra.
 */
public class MainIntent extends UrlIntentBuilder {

	public MainIntent(String url) {
		super(url);
	}

	public MainIntent(Intent intent) {
		super(intent);
	}

	public MainIntent setIndex(int index) {
		intent.putExtra("tab", index);
		return this;
	}

	public int getTabIndex() {
		return intent.getIntExtra("tab", 0);
	}
}
