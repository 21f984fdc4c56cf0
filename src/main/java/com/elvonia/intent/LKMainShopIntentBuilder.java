/*
 * Creates a view intent for the main shop link, or wraps an intent passed in, which keeps its own
 * link.
 */
package com.elvonia.intent;

import android.content.Intent;
import android.net.Uri;

/**
 * 综合超市页面的intent构造类
 *
 */
public class LKMainShopIntentBuilder extends LKIntentBuilder {

	public LKMainShopIntentBuilder() {
		intent = new Intent(Intent.ACTION_VIEW, Uri.parse("elvonia://mainshop"));
	}
	/**
	 * 外部传入Intent，一般在页面内部通过getIntent()获取Intent时调用
	 * @param in
	 */
	public LKMainShopIntentBuilder(Intent in) {
		intent = in;
	}
}
