/*
 * Creates or wraps an intent for the store detail link and carries either a whole store object or
 * just a store id. getStoreId falls back to the link's storeid query parameter, so an incoming
 * link that only has ?storeid=7 still resolves to "7".
 */
package com.elvonia.intent;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ellatra.mobile.taocz.jsonclass.Common_Data_Store;

import java.io.Serializable;

/**
 * 超市详情页面的intent构造类
 *
 */
public class StoreDetailIntentBuilder extends LKIntentBuilder {

	/**
	 * 构造函数
	 */
	public StoreDetailIntentBuilder() {
		intent = new Intent(Intent.ACTION_VIEW, Uri.parse("elvonia://storedetail"));
	}
	/**
	 * 外部传入Intent，一般在页面内部通过getIntent()获取Intent时调用
	 * @param in
	 */
	public StoreDetailIntentBuilder(Intent in) {
		intent = in;
	}
	
	public StoreDetailIntentBuilder setStore(Common_Data_Store obj) {
		intent.putExtra("store", obj);
		return this;
	}
	
	public Common_Data_Store getStore() {
		Serializable obj = intent.getSerializableExtra("store");
		
		// A missing extra gives null; any other value is cast to the store type.
		return obj == null ? null : (Common_Data_Store)obj;
	}
	
	public StoreDetailIntentBuilder setStoreId(String storeid) {
		intent.putExtra("storeid", storeid);
		return this;
	}
	
	public String getStoreId() {
		String storeid = intent.getStringExtra("storeid");
		// The link is read only when it is present, so an intent with neither source returns the
		// empty or null extra.
		if(TextUtils.isEmpty(storeid) && intent.getData() != null) {
			storeid = intent.getData().getQueryParameter("storeid");
		}
		return storeid;
	}
}
