package com.elvonia.mobile.intent;

import android.content.Intent;

/**
 * The link of one screen (see IntentFactory); its screen adds the extras it reads.
 */
public class AccountIntentReader extends UrlIntentBuilder {

	public AccountIntentReader(String url) {
		super(url);
	}

	public AccountIntentReader(Intent intent) {
		super(intent);
	}

	/** The bound phone (empty when none) and whether a password is set ("0" when not). */
	public AccountIntentReader setParams(String phone, String hasPwd) {
		intent.putExtra("phone", phone);
		intent.putExtra("phoneState", hasPwd);
		return this;
	}

	public String getPhone() {
		return intent.getStringExtra("phone");
	}

	public String getHasPwd() {
		return intent.getStringExtra("phoneState");
	}
}
