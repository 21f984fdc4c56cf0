/*
 * Creates a view intent for the store list link, or wraps an existing intent without changing its
 * link.
 */
package com.elvonia.intent;

import android.content.Intent;
import android.net.Uri;

/**
 * 超市列表页面的intent构造类
 *
 */
public class StoreListIntentBuilder extends LKIntentBuilder {

	/**
	 * 构造函数
	 */
	public StoreListIntentBuilder() {
		intent = new Intent(Intent.ACTION_VIEW, Uri.parse("elvonia://storelist"));
	}
	/**
	 * 外部传入Intent，一般在页面内部通过getIntent()获取Intent时调用
	 * @param in
	 */
	public StoreListIntentBuilder(Intent in) {
		intent = in;
	}
	
}
