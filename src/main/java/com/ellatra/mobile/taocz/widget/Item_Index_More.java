/*
 * A small index tile showing a product image and a price. initview looks up child views by id, so
 * it must run after those children exist. Until then, setPrice and setImg throw
 * NullPointerException.
 */
package com.ellatra.mobile.taocz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.mobile.widget.MImageView;
import com.ellatra.mobile.taocz.R;

public class Item_Index_More extends LinearLayout {

	private MImageView img;
	TextView price;
	private String itemid;

	public Item_Index_More(Context context) {
		super(context);
	}

	public Item_Index_More(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initview() {
		img = (MImageView) findViewById(R.v3_index_head.item_index_img);
		price = (TextView) findViewById(R.v3_index_head.zsth_price);
		
		img.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
	}

	public void setPrice(String text) {
		// The price always gets a "￥" prefix, so callers pass the bare number.
		price.setText("￥" + text);
	}

	public void setImg(String object) {
		img.setObj(object);
		img.setType(9);
	}

	public void setItemId(String text) {
		// The id is only stored; nothing here reads it.
		itemid = text;
	}

}
