package com.elvonia.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellatra.mobile.taocz.R;

/**
 * 标题栏: a back button on the left, a custom content area in the middle (holding the title text
 * until a screen puts its own view there) and a row of right-hand items.
 */
public class TitleBar extends LinearLayout {

	private TextView backButton;
	private FrameLayout customContent;
	private TextView titleText;
	private LinearLayout rightItems;

	public TitleBar(Context context) {
		this(context, null);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(getResources().getColor(R.color.titlebar_bg));
		int h = (int) (48 * getResources().getDisplayMetrics().density);
		setMinimumHeight(h);

		backButton = new TextView(context);
		backButton.setText("返回");
		backButton.setTextColor(getResources().getColor(R.color.white));
		backButton.setGravity(Gravity.CENTER);
		backButton.setPadding(h / 4, 0, h / 4, 0);
		addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, h));

		customContent = new FrameLayout(context);
		titleText = new TextView(context);
		titleText.setTextColor(getResources().getColor(R.color.white));
		titleText.setTextSize(18);
		titleText.setSingleLine(true);
		titleText.setGravity(Gravity.CENTER);
		customContent.addView(titleText, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		addView(customContent, new LayoutParams(0, h, 1));

		rightItems = new LinearLayout(context);
		rightItems.setGravity(Gravity.CENTER_VERTICAL);
		addView(rightItems, new LayoutParams(LayoutParams.WRAP_CONTENT, h));
	}

	public void setTitle(CharSequence title) {
		titleText.setText(title);
	}

	public CharSequence getTitle() {
		return titleText.getText();
	}

	public void setOnBackClickListener(View.OnClickListener l) {
		backButton.setOnClickListener(l);
	}

	/**
	 * Replaces what the middle area shows (the title text by default).
	 */
	public void setCustomContentView(View view) {
		customContent.removeAllViews();
		customContent.addView(view, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
				Gravity.CENTER));
	}

	public ViewGroup getCustomContentView() {
		return customContent;
	}

	/**
	 * Adds a view on the right; the tag names the item (may be null).
	 */
	public void addRightViewItem(View view, String tag, View.OnClickListener listener) {
		if (!TextUtils.isEmpty(tag)) {
			view.setTag(tag);
		}
		view.setOnClickListener(listener);
		rightItems.addView(view);
	}

	public void removeAllRightViewItem() {
		rightItems.removeAllViews();
	}
}
