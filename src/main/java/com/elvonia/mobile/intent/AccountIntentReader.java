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
}
