package com.elvonia.mobile.intent;

import android.content.Intent;

/**
 * The link of one screen (see IntentFactory); its screen adds the extras it reads.
 */
public class ModifyPasswordIntent extends UrlIntentBuilder {

	public ModifyPasswordIntent(String url) {
		super(url);
	}

	public ModifyPasswordIntent(Intent intent) {
		super(intent);
	}
}
