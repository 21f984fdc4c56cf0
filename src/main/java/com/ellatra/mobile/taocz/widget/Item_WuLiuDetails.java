/*
 * Row view for one step in a list of delivery-tracking updates, built from a fixed layout that is
 * inflated into the view itself. Both constructors run initView, which looks up the dots,
 * connector lines and text views once and keeps them in fields. The caller then picks one of the
 * two styles, may hide the bottom line, and fills in the text and date. The styles only switch
 * visibility, so they can be applied again in any order on a reused row.
 */
package com.ellatra.mobile.taocz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellatra.mobile.taocz.R;

public class Item_WuLiuDetails extends LinearLayout {

	LinearLayout layout_wuliu;
	ImageView dian1, dian2, line1, line2,line3;
	TextView wuliu_info,date;

	public Item_WuLiuDetails(Context context, AttributeSet paramAttributeSet) {
		super(context, paramAttributeSet);
		initView();
	}

	public Item_WuLiuDetails(Context paramContext) {
		super(paramContext);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.tczv5_item_wuliudetails, this);
		this.layout_wuliu = ((LinearLayout) findViewById(R.id.clic_layout));
		this.dian1 = ((ImageView) findViewById(R.id.dian1));
		this.dian2 = ((ImageView) findViewById(R.id.dian2));
		this.wuliu_info = ((TextView) findViewById(R.id.wuliu_info));
		this.line1 = ((ImageView) findViewById(R.id.line1));
		this.line2 = ((ImageView) findViewById(R.id.line2));
		this.line3 = ((ImageView) findViewById(R.id.line3));
		// The bottom line starts visible on every new row, so only rows that call
		// setBottomLine_Gone lose it.
		this.line3.setVisibility(View.VISIBLE);
		this.date=((TextView) findViewById(R.id.wuliu_date));
	}

	/**
	 * This style shows dian1 and keeps line1's space while hiding it.
	 */
	public void setStyle_one() {
		this.line1.setVisibility(View.INVISIBLE);
		this.line2.setVisibility(View.GONE);
		this.dian1.setVisibility(View.VISIBLE);
		this.dian2.setVisibility(View.GONE);
	}

	/**
	 * Shows dian2 and line2 and sets dian1 and line1 to GONE, so the hidden pair frees its space
	 * instead of keeping it as setStyle_one does.
	 */
	public void setStyle_two() {
		this.line1.setVisibility(View.GONE);
		this.line2.setVisibility(View.VISIBLE);
		this.dian1.setVisibility(View.GONE);
		this.dian2.setVisibility(View.VISIBLE);
	}
	/**
	 * Uses INVISIBLE, so line3 stays hidden but still takes up its space.
	 */
	public void setBottomLine_Gone() {
		this.line3.setVisibility(View.INVISIBLE);
	}

	public void setWuliu_Info(CharSequence txt) {
		this.wuliu_info.setText(txt);
	}
	public void setWuliu_Date(CharSequence txt){
		date.setText(txt);
	}
}
