package com.elvonia.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The text row with its title above its subtitle (item_simple_upbottom_text); the same row as
 * SimpleTextItem.
 */
public class SimpleTextItemUpDown extends SimpleTextItem {

	public SimpleTextItemUpDown(Context context) {
		super(context);
	}

	public SimpleTextItemUpDown(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
