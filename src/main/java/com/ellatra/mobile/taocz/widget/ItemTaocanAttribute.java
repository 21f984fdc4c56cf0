/*
 * One attribute row in a set-meal goods picker: a label, plus a FlowRadioGroup with one radio
 * button per attribute value. The constructors do not inflate anything, so callers must call init,
 * then setData, then setonClickChangeLintener. When a button is checked, the label-to-value pair
 * is written into attrMap. That map is then placed into the caller's shared attrList under this
 * row's key.
 */
package com.ellatra.mobile.taocz.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_Goodslist;

import java.util.HashMap;
import java.util.Map;

public class ItemTaocanAttribute extends LinearLayout {

	Context mcontext;
	TextView att_name;
	LinearLayout item_att_layout;
	FlowRadioGroup search_pro_attr;
	Map<String, String> attrMap;
	String[] arry_product_attr;

	public ItemTaocanAttribute(Context context, AttributeSet attrs) {
		// This constructor leaves mcontext null; neither constructor calls init.
		super(context, attrs);
	}

	public ItemTaocanAttribute(Context context) {
		super(context);
		mcontext = context;

	}

	public void init() {

		View v = LayoutInflater.from(getContext()).inflate(
				R.layout.item_taocanattribute, this);

		att_name = (TextView) v.findViewById(R.id.item_taocanatt_name);
		item_att_layout = (LinearLayout) v
				.findViewById(R.id.item_taocanatt_layout);
		search_pro_attr = (FlowRadioGroup) v
				.findViewById(R.id.search_pro_attr);
		attrMap = new HashMap<String, String>();

	}

	public void setonClickChangeLintener(
			final int key,
			final Map<String, Map<String,String>> attrList
			) {
		search_pro_attr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The stored name keeps the ":" added by setData, and the value keeps the two
				// trailing spaces. For example, attr "Color" with value "Red" stores "Color:" →
				// "Red  ".
				RadioButton rb = (RadioButton) group.findViewById(checkedId);
				String value = rb.getText().toString();
				String name = att_name.getText().toString();
				attrMap.put(name, value);
				
				// The same attrMap instance is stored each time, so attrList holds a live
				// reference, and a repeat put under the same key replaces the entry.
				attrList.put(String.valueOf(key), attrMap);
			}

		});
	}

	public void setData(final TczV5_Data_Goodslist.GoodsAttr item_attr) {
		att_name.setText(item_attr.attr + ":");

		// An empty valuelist adds no buttons; a null one throws NullPointerException.
		for (int i = 0; i < item_attr.valuelist.length; i++) {
			RadioButton tempButton = new RadioButton(getContext());
			// 设置RadioButton的背景图片将RadioButton的本身的按钮内容去掉
			tempButton.setBackgroundResource(R.drawable.radio_click_big);
			tempButton.setButtonDrawable(android.R.color.transparent);
			// 设置文字距离按钮四周的距离
			tempButton.setPadding(20, 10, 20, 10);
			// 设置文本内容

			tempButton.setText(item_attr.valuelist[i] + "  ");

			// 设置文本颜色
			tempButton.setTextSize(12);
			tempButton.setTextColor(Color.BLACK);

			// 设置RadioButton的宽高
			RadioGroup.LayoutParams mLP = new RadioGroup.LayoutParams(
					RadioGroup.LayoutParams.WRAP_CONTENT,
					RadioGroup.LayoutParams.WRAP_CONTENT);
			mLP.setMargins(100, 100, 100, 100);
			mLP.rightMargin = 15;
			tempButton.setLayoutParams(mLP);

			// 将该RadioButton添加到RadioGroup中
			search_pro_attr.addView(tempButton, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);

		}

	}

}
