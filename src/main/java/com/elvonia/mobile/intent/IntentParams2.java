package com.elvonia.mobile.intent;

import android.content.Intent;

/**
 * The link of one screen (see IntentFactory); its screen adds the extras it reads.
 */
public class IntentParams2 extends UrlIntentBuilder {

	public IntentParams2(String url) {
		super(url);
	}

	public IntentParams2(Intent intent) {
		super(intent);
	}
}
