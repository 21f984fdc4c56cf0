/*
 * Inflates a brand entry whose name turns orange when tapped and sends the stored brand id as
 * message 2 to the handlers named TczV5_SearchList through Frame.HANDLES. setTitle binds the name
 * and id and sets the color back to gray.
 */
package com.ellatra.mobile.taocz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.mobile.Frame;
import com.ellatra.mobile.taocz.R;

/**
 * 筛选里的一个品牌，点击后把品牌 id 发给搜索结果页（消息 2）
 */
public class ItemTing extends LinearLayout {
	TextView ting_name;
	String brandid;

	public ItemTing(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ItemTing(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.item_ting, this);
		ting_name = (TextView) findViewById(R.id.ting_name);
		ting_name.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ting_name.setTextColor(0xFFFF7639);
				// Before setTitle has run, the id sent is null.
				Frame.HANDLES.sentAll("TczV5_SearchList", 2, brandid);
			}
		});
	}

	public void setTitle(String brandname, String brandid) {
		this.brandid = brandid;
		ting_name.setText(brandname);
		ting_name.setTextColor(0xFF333333);
	}
}
