/*
 * Shows a remaining time as six single-digit text views, two each for hours, minutes and seconds.
 * The constructor inflates the layout into this view, and onFinishInflate then looks up the six
 * digit views. setLeftSeconds needs that lookup to have happened.
 */
package com.elvonia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellatra.mobile.taocz.R;

public class LKCountDownView extends LinearLayout
{
	private TextView hour1,hour2,minute1,minute2,second1,second2;
	public LKCountDownView(Context context)
	{
		this(context, null, 0);
	}

	public LKCountDownView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public LKCountDownView(Context context,AttributeSet attrs,int defStyle)
	{
		super(context,attrs);
		inflatView();
	}
	
	public void setLeftSeconds(long seconds)
	{
		// For 3725 seconds this gives hour 1, minute 2 and second 5, shown as 01 02 05. With 100
		// or more hours, hour/10 has more than one digit, so hour1 shows several characters.
		int hour = (int) seconds / 3600;
		int minute = (int) (seconds % 3600) / 60;
		int second = (int) seconds % 60;
		hour1.setText(hour/10+"");hour2.setText(hour%10+"");
		minute1.setText(minute/10+"");minute2.setText(minute%10+"");
		second1.setText(second/10+"");second2.setText(second%10+"");
	}

	@Override
	protected void onFinishInflate()
	{
		// Forces a horizontal layout so the six digits sit in one row whatever orientation the XML
		// sets.
		if(this.getOrientation()!=HORIZONTAL)
			this.setOrientation(HORIZONTAL);
		hour1 = (TextView) findViewById(R.id.hour1);
		hour2 = (TextView) findViewById(R.id.hour2);
		minute1 = (TextView) findViewById(R.id.minute1);
		minute2 = (TextView) findViewById(R.id.minute2);
		second1 = (TextView) findViewById(R.id.second1);
		second2 = (TextView) findViewById(R.id.second2);
	}

	private void inflatView()
	{
		// attachToRoot is true, so the layout's views become children of this view and
		// findViewById can find them later.
		LayoutInflater.from(getContext()).inflate(R.layout.widget_countdownview, this,true);
	}
}
