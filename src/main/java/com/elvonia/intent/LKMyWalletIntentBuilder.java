/*
 * Creates or wraps an intent for the wallet link and carries a user object as an extra.
 */
package com.elvonia.intent;

import android.content.Intent;
import android.net.Uri;

import com.velbedor.apkfactory.data.mtcz;

/**
 * 钱包页面的intent构造类
 *
 */
public class LKMyWalletIntentBuilder extends LKIntentBuilder {

	public LKMyWalletIntentBuilder() {
		intent = new Intent(Intent.ACTION_VIEW, Uri.parse("elvonia://mywallet"));
	}
	/**
	 * 外部传入Intent，一般在页面内部通过getIntent()获取Intent时调用
	 * @param in
	 */
	public LKMyWalletIntentBuilder(Intent in) {
		intent = in;
	}
	
	public LKMyWalletIntentBuilder setUserObj(mtcz.Msg_Mtcz user) {
		intent.putExtra("user", user);
		return this;
	}
	
	/**
	 * The user is read back with getSerializableExtra, so it travels as a Serializable extra; this
	 * returns null when the extra is missing.
	 */
	public mtcz.Msg_Mtcz getUserObj() {
		return (mtcz.Msg_Mtcz)intent.getSerializableExtra("user");
	}
}
