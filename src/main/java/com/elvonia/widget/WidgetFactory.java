/*
 * Builds a detached title-bar TextView from a layout. It replaces the text only when the given
 * text is non-empty and otherwise keeps the layout's own text.
 */
package com.elvonia.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.ellatra.mobile.taocz.R;

public class WidgetFactory {

	public static TextView createTitleText(Context ctx,String text){
		TextView titleText = (TextView)LayoutInflater.from(ctx).inflate(R.layout.titlebar_right_text, null,false);
		if(!TextUtils.isEmpty(text))
			titleText.setText(text);
		return titleText;
	}
	
}
