/*
 * Inflates a row holding a single image for an order's item list. setImg passes the image object
 * to the MImageView, and setItemid keeps an id in the itemid field.
 */
package com.ellatra.mobile.taocz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mdx.mobile.widget.MImageView;
import com.ellatra.mobile.taocz.R;

public class TczV5_Item_Item_OrderList extends LinearLayout {
	MImageView img;
	String itemid;

	public TczV5_Item_Item_OrderList(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public TczV5_Item_Item_OrderList(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.tczv5_item_item_orderlist, this);
		// Looked up once here; setImg relies on this lookup having found the view.
		img = (MImageView) findViewById(R.id.img);
	}

	public void setImg(Object Obj) {
		img.setObj(Obj);
	}

	public void setItemid(String tag){
		itemid = tag ;
	}
}
