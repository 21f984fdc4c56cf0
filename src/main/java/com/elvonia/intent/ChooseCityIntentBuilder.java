/*
 * Creates or wraps an intent for the city chooser link and reads and writes its isinit flag
 * through chainable accessors.
 */
package com.elvonia.intent;

import android.content.Intent;
import android.net.Uri;

/**
 * 选择城市页面的intent构造类
 *
 */
public class ChooseCityIntentBuilder extends LKIntentBuilder {

	/**
	 * 构造函数
	 */
	public ChooseCityIntentBuilder() {
		intent = new Intent(Intent.ACTION_VIEW, Uri.parse("elvonia://citychooser"));
	}
	
	/**
	 * 外部传入Intent，一般在页面内部通过getIntent()获取Intent时调用
	 * @param in
	 */
	public ChooseCityIntentBuilder(Intent in) {
		intent = in;
	}
	
	public ChooseCityIntentBuilder setIsInit(boolean isInit) {
		intent.putExtra("isinit", isInit);
		return this;
	}
	
	public boolean getIsInit() {
		// Returns false when the extra is missing, for example when the intent came from a plain
		// link.
		return intent.getBooleanExtra("isinit", false);
	}
}
