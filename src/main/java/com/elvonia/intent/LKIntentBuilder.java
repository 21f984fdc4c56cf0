/*
 * Base builder that holds the intent which subclasses fill; build hands back that same instance.
 */
package com.elvonia.intent;

import android.content.Intent;
import android.net.Uri;

public class LKIntentBuilder {

	protected Intent intent;
	
	/**
	 * Leaves intent null; each subclass constructor assigns it.
	 */
	public LKIntentBuilder() {

	}
	
	public LKIntentBuilder(String uri) {
		intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
	}
	
	/**
	 * 返回所构造的intent
	 * @return Intent
	 */
	public Intent build() {
		return intent;
	}
}
