/*
 * Shows one product tile with image, title and prices, and opens the goods detail screen when
 * tapped. The tap builds an ACTION_VIEW intent whose data URI carries the item id, and it also
 * puts the id in as an extra, so setItemid must run before the tile is tapped.
 */
package com.ellatra.mobile.taocz.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.mobile.widget.MImageView;
import com.ellatra.mobile.taocz.R;

public class TczV4_Item_HotGoods extends LinearLayout {
	MImageView img;
	TextView title,tcz_price,old_price;
	String itemid;
	LinearLayout cliclayout;
	public TczV4_Item_HotGoods(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview();
	}

	public TczV4_Item_HotGoods(Context context) {
		super(context);
		initview();
	}

	
	
	private void initview() {
		LayoutInflater.from(getContext()).inflate(R.layout.tczv4_item_hotgoods, this);
		img = (MImageView) findViewById(R.id.img);
		title = (TextView)findViewById(R.id.title);
		tcz_price = (TextView)findViewById(R.id.tcz_price);
		old_price =(TextView)findViewById(R.id.old_price);
		cliclayout = (LinearLayout)findViewById(R.id.cliclayout);
		cliclayout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.putExtra("itemid", itemid);
				// The target activity is found by the custom-scheme URI. The id is read when the
				// click happens, so a reused tile opens whichever id was set last.
				i.setAction(Intent.ACTION_VIEW).setData(Uri.parse("elvonia://goodsdetail?id=" + itemid));
				getContext().startActivity(i);
			}
		});
	}
	public void setImg(Object obj){
		img.setObj(obj);
	}
	public void setTczPrice(CharSequence text){
		// Prices are prefixed with the yuan sign; for example, "59" shows "￥59".
		tcz_price.setText("￥"+text);
	}
	public void setTitle(CharSequence text){
		title.setText(text);
	}
	public void setOldPrice(String text){
		// Only the exact string "0" hides the old price, so "0.00" would still show "￥0.00".
		if(text.equals("0")){
			old_price.setVisibility(View.GONE);
		}else{
			old_price.setVisibility(View.VISIBLE);
			old_price.setText("￥"+text);
		}
	}
	public void setItemid(String text){
		itemid = text;
	}
	
}
