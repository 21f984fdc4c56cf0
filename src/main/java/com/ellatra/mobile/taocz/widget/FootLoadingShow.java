/*
 * Builds a centered footer row: a small spinner and the loading text, padded by 10 dp around and
 * between them.
 */
package com.ellatra.mobile.taocz.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表底部“加载中”提示
 */
public class FootLoadingShow extends LinearLayout {

	public FootLoadingShow(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		// Density turns dp into pixels, so 10 dp at density 2 is 20 px.
		int pad = (int) (10 * getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
		TextView text = new TextView(context);
		text.setText("加载中...");
		text.setPadding(pad, 0, 0, 0);
		addView(text);
	}
}
