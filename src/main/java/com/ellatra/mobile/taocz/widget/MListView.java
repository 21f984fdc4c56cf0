package com.ellatra.mobile.taocz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List that measures itself tall enough to show every row instead of scrolling on its own, so it
 * can sit inside a scrolling parent.
 */
public class MListView extends ListView {

	public MListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MListView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is shifted right by 2 because a MeasureSpec keeps its mode in the top two bits.
		// AT_MOST with this near-maximum size lets the list take its full content height.
		int mHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, mHeightMeasureSpec);
	}
}
