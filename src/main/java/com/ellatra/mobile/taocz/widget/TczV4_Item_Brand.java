/*
 * Shows one brand as a button in a filter list; a tap sends code 1 with the brand name and item id
 * to the first handler registered as "TczV3_ShaiXuanAct". setisChecked must be called before
 * setBrand, because setBrand reads the checked flag to choose the background.
 */
package com.ellatra.mobile.taocz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mdx.mobile.Frame;
import com.ellatra.mobile.taocz.R;

public class TczV4_Item_Brand extends LinearLayout {
	Button bt_brand ;
	String brand,itemid,ischekced;
	public TczV4_Item_Brand(Context context, AttributeSet attrs) {
		super(context, attrs);
		initview();
	}

	public TczV4_Item_Brand(Context context) {
		super(context);
		initview();
	}

	
	
	private void initview() {
		LayoutInflater.from(getContext()).inflate(R.layout.tczv4_item_brand, this);
		bt_brand = (Button) findViewById(R.id.bt_brand);
		bt_brand.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				Frame.HANDLES.get("TczV3_ShaiXuanAct").get(0).sent(1,new String[]{brand,itemid});
			}});
	}
	public void setBrand(String text){
		brand = text ;
		bt_brand.setText(text);
		// "1" gives the gray colour background, and any other value gives the gray frame drawable.
		if(ischekced.equals("1")){
			bt_brand.setBackgroundResource(R.color.attrib_gray);
		}else{
			bt_brand.setBackgroundResource(R.drawable.bg_frame_gray);
		}
	}
	public void setItmeid(String text){
		itemid = text ;
	}

	public void setisChecked(String string) {
		ischekced = string;
	}
	
}
