/*
 * Shows three product tiles side by side, each with its own image, title, prices and item id, and
 * each opening the goods detail screen on tap. The constructors inflate nothing and look up no
 * views. The child views must therefore already be present and initview called before any setter,
 * because every setter uses a field that initview fills. Each group of setters with suffix 1, 2 or
 * 3 touches only that slot.
 */
package com.ellatra.mobile.taocz.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.mobile.widget.MImageView;
import com.ellatra.mobile.taocz.R;

public class TczV4_Item_HotGoods2 extends LinearLayout {
	MImageView img1,img2,img3;
	TextView title1,title2,title3,tcz_price1,tcz_price2,tcz_price3,old_price1,old_price2,old_price3;
	LinearLayout cliclayout1,cliclayout2,cliclayout3;
	/**
	 * One id per slot, read when that slot's tile is clicked.
	 */
	String itemid1,itemid2,itemid3;
	public TczV4_Item_HotGoods2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TczV4_Item_HotGoods2(Context context) {
		super(context);
	}
	
	/**
	 * Public and not called by the constructors; calling it again only looks up the same views and
	 * replaces the listeners.
	 */
	public void initview(){
		img1 = (MImageView) findViewById(R.id.img1);
		img2 = (MImageView) findViewById(R.id.img2);
		img3 = (MImageView) findViewById(R.id.img3);
		title1 = (TextView)findViewById(R.id.title1);
		title2 = (TextView)findViewById(R.id.title2);
		title3 = (TextView)findViewById(R.id.title3);
		tcz_price1 = (TextView)findViewById(R.id.tcz_price1);
		tcz_price2 = (TextView)findViewById(R.id.tcz_price2);
		tcz_price3 = (TextView)findViewById(R.id.tcz_price3);
		old_price1 =(TextView)findViewById(R.id.old_price1);
		old_price2 =(TextView)findViewById(R.id.old_price2);
		old_price3 =(TextView)findViewById(R.id.old_price3);
		cliclayout1 = (LinearLayout)findViewById(R.id.cliclayout1);
		cliclayout2 = (LinearLayout)findViewById(R.id.cliclayout2);
		cliclayout3 = (LinearLayout)findViewById(R.id.cliclayout3);
		// Each listener reads its own slot's id at click time and sends it both in the URI query
		// and as the extra, the same way as the single-tile widget.
		cliclayout1.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.putExtra("itemid", itemid1);
				i.setAction(Intent.ACTION_VIEW).setData(Uri.parse("elvonia://goodsdetail?id=" + itemid1));
				getContext().startActivity(i);
			}
		});
		cliclayout2.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.putExtra("itemid", itemid2);
				i.setAction(Intent.ACTION_VIEW).setData(Uri.parse("elvonia://goodsdetail?id=" + itemid2));
				getContext().startActivity(i);
			}
		});
		cliclayout3.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.putExtra("itemid", itemid3);
				i.setAction(Intent.ACTION_VIEW).setData(Uri.parse("elvonia://goodsdetail?id=" + itemid3));
				getContext().startActivity(i);
			}
		});
	}
	public void setImg1(Object obj){
		img1.setObj(obj);
	}
	public void setTczPrice1(CharSequence text){
		// Same price format as the other slots; for example, "12.5" shows "￥12.5".
		tcz_price1.setText("￥"+text);
	}
	public void setTitle1(CharSequence text){
		title1.setText(text);
	}
	public void setOldPrice1(String text){
		// Only an exact "0" hides the old price, and any other text is shown with the yuan sign.
		// Visibility is set on every call, so a row that was hidden earlier shows again when given
		// a nonzero price.
		if(text.equals("0")){
			old_price1.setVisibility(View.GONE);
		}else{
			old_price1.setVisibility(View.VISIBLE);
			old_price1.setText("￥"+text);
		}
	}
	public void setItemid1(String text){
		itemid1 = text;
	}
	public void setImg2(Object obj){
		img2.setObj(obj);
	}
	public void setTczPrice2(CharSequence text){
		tcz_price2.setText("￥"+text);
	}
	public void setTitle2(CharSequence text){
		title2.setText(text);
	}
	public void setOldPrice2(String text){
		if(text.equals("0")){
			old_price2.setVisibility(View.GONE);
		}else{
			old_price2.setVisibility(View.VISIBLE);
			old_price2.setText("￥"+text);
		}
	}
	public void setItemid2(String text){
		itemid2 = text;
	}
	public void setImg3(Object obj){
		img3.setObj(obj);
	}
	public void setTczPrice3(CharSequence text){
		tcz_price3.setText("￥"+text);
	}
	public void setTitle3(CharSequence text){
		title3.setText(text);
	}
	public void setOldPrice3(String text){
		if(text.equals("0")){
			old_price3.setVisibility(View.GONE);
		}else{
			old_price3.setVisibility(View.VISIBLE);
			old_price3.setText("￥"+text);
		}
	}
	public void setItemid3(String text){
		itemid3 = text;
	}
	
}
