/*
 * Row that shows a single attribute value inside an inner box nested in an outer one. The
 * constructors do not inflate, so init must be called before setData, or the view fields are still
 * null.
 */
package com.ellatra.mobile.taocz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellatra.mobile.taocz.R;

public class Item_taocan_item_Attribute extends LinearLayout {

	TextView att_val;
	LinearLayout att_layoutin, att_layoutout;

	public Item_taocan_item_Attribute(Context context) {
		super(context);
	}

	public Item_taocan_item_Attribute(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init() {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.item_taocan_item_attribute, this);
		this.att_val = (TextView) view.findViewById(R.id.att_val);
		this.att_layoutin = ((LinearLayout) view.findViewById(R.id.att_layoutin));
		this.att_layoutout = ((LinearLayout) view.findViewById(R.id.att_layoutout));
	}

	public void setData(String val) {
		this.att_val.setText(val);
		
		// -1 is MATCH_PARENT, so both boxes fill the width. The heights are raw pixels, and the
		// outer box is 8 px taller than the inner one. These params replace whatever sizes the
		// layout file set.
		LinearLayout.LayoutParams lpin = new LinearLayout.LayoutParams(-1, 200);
		LinearLayout.LayoutParams lpout = new LinearLayout.LayoutParams(-1, 208);
		this.att_layoutin.setLayoutParams(lpin);
		this.att_layoutout.setLayoutParams(lpout);
	}
}
