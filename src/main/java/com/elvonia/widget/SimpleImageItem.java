/*
 * A list-row view that inflates a fixed layout into itself and sets up an icon, title, subtitle,
 * arrow and optional top and bottom divider lines from XML attributes. All constructors reach the
 * three-argument one, which does this setup once. After that, the setters only change text on the
 * cached child views.
 */
package com.elvonia.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellatra.mobile.taocz.R;

public class SimpleImageItem extends FrameLayout {
	protected ImageView imageIcon;
	protected ImageView imageArrow;
	protected TextView textTitle;
	protected ImageView imageTopLine;
	protected ImageView imageBottomLine;
	protected TextView subTextTitle;

	public SimpleImageItem(Context context) {
		this(context, null, 0);
	}
	public SimpleImageItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SimpleImageItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		inflatView(attrs);
	}

	public void setTitle(String title) {
		textTitle.setText(title);
	}
	
	public void setSubTitle(String title) {
		subTextTitle.setText(title);
	}
	
	public void setSubTitle(CharSequence title) {
		subTextTitle.setText(title);
	}

	private void inflatView(AttributeSet attrs) {
		// The layout must be attached to this view first, because the findViewById calls below
		// search only the inflated children.
		inflate(getContext(), R.layout.elvonia_widget_simpleitem, this);
		TypedArray array = getContext().obtainStyledAttributes(attrs,
				R.styleable.SimpleImageItem);
		// Attributes are read by position in the SimpleImageItem styleable: 0 title, 1 subtitle, 2
		// top line, 3 bottom line, 4 arrow, 5 icon. The arrow defaults to shown and both lines to
		// hidden.
		int iconId = array.getResourceId(5, 0);
		String title = array.getString(0);
		String subTitle = array.getString(1);
		boolean showArrow = array.getBoolean(4, true);
		boolean showTop = array.getBoolean(2, false);
		boolean showBottom = array.getBoolean(3, false);
		array.recycle();
		
		imageIcon = (ImageView) findViewById(R.id.icon);
		imageArrow = (ImageView) findViewById(R.id.arrow);
		textTitle = (TextView) findViewById(R.id.text);
		imageTopLine = (ImageView) findViewById(R.id.top_line);
		imageBottomLine = (ImageView) findViewById(R.id.bottom_line);
		subTextTitle = (TextView) findViewById(R.id.subtext);
		
		// A missing icon attribute reads as 0, which hides the icon.
		if(iconId > 0) {
			imageIcon.setVisibility(View.VISIBLE);
			imageIcon.setImageResource(iconId);
		} else {
			imageIcon.setVisibility(View.GONE);
		}
		textTitle.setText(title);
		subTextTitle.setText(subTitle);
		imageArrow.setVisibility( showArrow ? View.VISIBLE : View.GONE);
		imageTopLine.setVisibility( showTop ? View.VISIBLE : View.GONE);
		imageBottomLine.setVisibility( showBottom ? View.VISIBLE : View.GONE);
	}
}
