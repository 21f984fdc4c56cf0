/*
 * Inflates a title bar and gives setters for its title, its left button and two right buttons. The
 * constructors look up the views, so every setter can use them. Setting the icon background or the
 * text of a right button also makes that button visible, and setRightButton3Gone hides the text
 * button again.
 */
package com.ellatra.mobile.taocz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellatra.mobile.taocz.R;

/**
 * 页面标题栏：左边返回，中间标题，右边图标按钮（R.tczv3.bt_1）和文字按钮，右边两个按钮默认隐藏
 */
public class TczV3_HeadLayout extends LinearLayout {
	private Button left, right1, right3;
	private TextView title;

	public TczV3_HeadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public TczV3_HeadLayout(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.tczv3_headlayout, this);
		left = (Button) findViewById(R.id.head_left);
		title = (TextView) findViewById(R.id.head_title);
		right1 = (Button) findViewById(R.tczv3.bt_1);
		right3 = (Button) findViewById(R.id.head_right3);
	}

	public void setTitle(CharSequence text) {
		title.setText(text);
	}

	public void setLeftClick(OnClickListener l) {
		left.setOnClickListener(l);
	}

	/**
	 * Shows the icon button without changing its background.
	 */
	public void setRightButton1VISIBLE() {
		right1.setVisibility(View.VISIBLE);
	}

	public void setRightButton1Click(OnClickListener l) {
		right1.setOnClickListener(l);
	}

	public void setRightButton1Background(int resid) {
		right1.setVisibility(View.VISIBLE);
		right1.setBackgroundResource(resid);
	}

	/**
	 * Each call shows the button, so setRightButton3Gone is the only method here that hides it
	 * again.
	 */
	public void setRightButton3Text(String text) {
		right3.setVisibility(View.VISIBLE);
		right3.setText(text);
	}

	public void setRightButton3Click(OnClickListener l) {
		right3.setOnClickListener(l);
	}

	public void setRightButton3Gone() {
		right3.setVisibility(View.GONE);
	}
}
