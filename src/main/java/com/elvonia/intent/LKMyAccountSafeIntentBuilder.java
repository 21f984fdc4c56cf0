/*
 * Creates a view intent for the account-safety link, or wraps an existing intent without changing
 * its link.
 */
package com.elvonia.intent;

import android.content.Intent;
import android.net.Uri;

/**
 * 帐号安全页面的intent构造类
 *
 */
public class LKMyAccountSafeIntentBuilder extends LKIntentBuilder {

	public LKMyAccountSafeIntentBuilder() {
		intent = new Intent(Intent.ACTION_VIEW, Uri.parse("elvonia://myaccountsafe"));
	}
	/**
	 * 外部传入Intent，一般在页面内部通过getIntent()获取Intent时调用
	 * @param in
	 */
	public LKMyAccountSafeIntentBuilder(Intent in) {
		intent = in;
	}
	
}
