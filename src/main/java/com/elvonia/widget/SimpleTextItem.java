/*
 * A list-row view with a title, subtitle, right text, trailing arrow and optional divider lines.
 * It is configured once from XML attributes and can be changed afterwards through setters. Each
 * constructor reaches the three-argument one, which inflates its own layout into itself, reads the
 * attributes and caches the child views that every setter uses.
 */
package com.elvonia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellatra.mobile.taocz.R;

public class SimpleTextItem extends LinearLayout {
	private TextView title, subTitle, rightText;
	private ImageView arrow;
	private ImageView topImage, bottomImage;

	public SimpleTextItem(Context context) {
		this(context, null, 0);
	}
	public SimpleTextItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SimpleTextItem(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs);
		inflatView(attrs);
	}

	public void setTitle(String str) {
		title.setText(str);
	}

	public void setSubTitle(String str) {
		subTitle.setText(str);
	}
	
	public void setRightText(String str) {
		rightText.setText(str);
	}
	
	/**
	 * Hidden views use GONE, so the arrow and lines free their space instead of leaving a blank
	 * gap.
	 */
	public void setShowArrow(boolean show) {
		arrow.setVisibility(show ? View.VISIBLE : View.GONE);
	}
	
	public void setShowBottomLine(boolean show) {
		bottomImage.setVisibility(show ? View.VISIBLE : View.GONE);
	}
	
	public void setShowTopLine(boolean show) {
		topImage.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	private void inflatView(AttributeSet attrs) {
		inflate(getContext(), R.layout.widget_simpletextitem, this);
		// This reads the SimpleImageItem attribute set, so the same positional indices apply, and
		// index 6 holds the right text.
		TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.SimpleImageItem);
		// The defaults match SimpleImageItem: the arrow shows unless turned off, and both lines
		// stay hidden unless turned on. Missing strings come back as null, which TextView shows as
		// empty text.
		String strTitle = array.getString(0);
		String strSubTitle = array.getString(1);
		String strRightText = array.getString(6);
		boolean showArrow = array.getBoolean(4, true);
		boolean showTopLine = array.getBoolean(2, false);
		boolean showBottomLine = array.getBoolean(3, false);
		// The values are copied out before recycle, because the TypedArray must not be read after
		// it is returned.
		array.recycle();
		
		title = (TextView)findViewById(R.id.title);
		subTitle = (TextView)findViewById(R.id.subtitle);
		rightText = (TextView)findViewById(R.id.righttext);
		arrow = (ImageView)findViewById(R.id.arrow);
		topImage = (ImageView) findViewById(R.id.top_line);
		bottomImage = (ImageView) findViewById(R.id.bottom_line);

		title.setText(strTitle);
		subTitle.setText(strSubTitle);
		rightText.setText(strRightText);
		arrow.setVisibility( showArrow ? View.VISIBLE : View.GONE);
		topImage.setVisibility( showTopLine ? View.VISIBLE : View.GONE);
		bottomImage.setVisibility( showBottomLine ? View.VISIBLE : View.GONE);
	}
}
