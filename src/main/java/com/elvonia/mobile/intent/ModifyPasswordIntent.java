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

	/** "modify" changes the password, "setpwd" sets the first one. */
	public ModifyPasswordIntent setMode(String mode) {
		intent.putExtra("actionType", mode);
		return this;
	}

	public String getActionType() {
		return intent.getStringExtra("actionType");
	}
}
