/*
 * Creates or wraps an intent for the goods detail link. Each getter prefers the extra, and when
 * that is empty it falls back to a query parameter of the intent's link, so both builder-made
 * intents and incoming links can be read.
 */
package com.elvonia.intent;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 商品详情页面的intent构造类
 *
 */
public class LKGoodsDetailIntentBuilder extends LKIntentBuilder {

	/**
	 * 构造函数
	 */
	public LKGoodsDetailIntentBuilder() {
		intent = new Intent(Intent.ACTION_VIEW, Uri.parse("elvonia://goodsdetail"));

	}
	/**
	 * 外部传入Intent，一般在页面内部通过getIntent()获取Intent时调用
	 * @param in
	 */
	public LKGoodsDetailIntentBuilder(Intent in) {
		intent = in;
	}
	
	public LKGoodsDetailIntentBuilder setType(String type) {
		intent.putExtra("type", type);
		return this;
	}
	
	public String getType() {
		// When the extra is empty, the same key is looked up in the link's query.
		String type = intent.getStringExtra("type");
		if(TextUtils.isEmpty(type)) {
			type = intent.getData().getQueryParameter("type");
		}
		return type;
	}
	
	public LKGoodsDetailIntentBuilder setCVSId(String cvsId) {
		intent.putExtra("cvs_id", cvsId);
		return this;
	}
	
	public String getCVSID() {
		// Like getType: first the extra, then the cvs_id query parameter.
		String cvs = intent.getStringExtra("cvs_id");
		
		if(TextUtils.isEmpty(cvs)) {
			cvs = intent.getData().getQueryParameter("cvs_id");
		}
		return cvs;
	}
	
	public LKGoodsDetailIntentBuilder setItemId(String itemId) {
		intent.putExtra("itemid", itemId);
		// the goods detail reads the goods id from the link
		intent.setData(Uri.parse("elvonia://goodsdetail?id=" + itemId));
		// The id is set twice, as an extra and in the link, so both lookups in getItemId find it.
		return this;
	}
	
	public String getItemId() {
		// Three steps: the itemid extra, then the itemid query parameter, then the id query
		// parameter. A link ending in ?id=42 with no extras resolves to "42" on the third step.
		String itemid = intent.getStringExtra("itemid");
		if(TextUtils.isEmpty(itemid)) {
			itemid = intent.getData().getQueryParameter("itemid");
		}
		if(TextUtils.isEmpty(itemid)) {
			itemid = intent.getData().getQueryParameter("id");
		}
		return itemid;
	}
}
