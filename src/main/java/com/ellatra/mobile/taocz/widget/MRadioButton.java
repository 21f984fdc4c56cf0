package com.ellatra.mobile.taocz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

/**
 * Compound button that acts like a radio button, since a user tap can check it but never uncheck
 * it.
 */
public class MRadioButton extends CompoundButton {
	String text = "";
	float size = 0;
	int color = Color.GRAY;
	int rid = 0;
	TextView t;
	private Paint paint,paint2;

	public MRadioButton(Context context) {
		this(context, null);
	}

	/**
	 * Saves the XML text, size, colour and id before clearing the shown text. The one-argument
	 * constructor chains here, but the three-argument one skips this step, so its fields keep
	 * their defaults.
	 */
	public MRadioButton(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.radioButtonStyle);
		text = this.getText().toString();
		size = this.getTextSize();
		color = this.getTextColors().getDefaultColor();
		this.setText("");
		rid = this.getId();
	}

	public MRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void toggle() {
		// Checked buttons ignore toggle, so the caller or a group has to clear them through
		// setChecked.
		if (!this.isChecked()) {
			super.toggle();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
	}

}
