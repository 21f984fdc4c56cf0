/*
 * Promotion tile with an image and an optional countdown. update stores the link and title and,
 * when the remaining time is positive, shows the LKCountDownView and starts a one-second
 * CountDownTimer toward an end time on the elapsed-realtime clock. Detaching cancels the timer,
 * and reattaching restarts it from that end time, so time spent off screen still counts down.
 */
package com.elvonia.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mdx.mobile.widget.MImageView;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.jsonclass.Index_Data_Activity;
import com.ellatra.mobile.taocz.jsonclass.TczV5_Data_HomeLists;

public class MainPromoItem extends FrameLayout {
	private CountDownTimer counter;

	/**
	 * Measured on SystemClock.elapsedRealtime, which ignores wall-clock changes.
	 */
	private long endMillis;

	private MImageView image;

	private LKCountDownView timeView;
	
	public String urlSchema;

	public String title;

	public MainPromoItem(Context context) {
		this(context, null, 0);
	}

	public MainPromoItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MainPromoItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		inflatView();
	}

	@Override
	protected void onFinishInflate() {
		image = (MImageView) findViewById(R.id.image);
		timeView = (LKCountDownView) findViewById(R.id.time);
		timeView.setVisibility(GONE);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A non-null counter means a countdown was started and not cleared by a zero-time update.
		// If 30 s remained at detach and the tile returns 10 s later, about 20000 ms remain and a
		// fresh timer starts. If the end has already passed, the countdown is hidden.
		if (counter != null) {
			long left = endMillis - SystemClock.elapsedRealtime();
			if (left > 0) {
				startCounter(left);
			} else {
				timeView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The counter is cancelled but kept, so onAttachedToWindow can tell that a countdown
		// exists.
		if (counter != null) {
			counter.cancel();
		}
		super.onDetachedFromWindow();
	}

	/**
	 * The time view's params are FrameLayout params, since this class is a FrameLayout. The
	 * margins are changed in place and take effect on the next layout pass.
	 */
	public void setTimmerPosition (int left , int top ) {
		 ((LayoutParams) timeView.getLayoutParams()).topMargin = top;
		 ((LayoutParams) timeView.getLayoutParams()).leftMargin = left;
	}
	
	/**
	 * A home-list activity, whose remaining time comes as text.
	 */
	public void update(TczV5_Data_HomeLists.Activity data) {
		Index_Data_Activity a = new Index_Data_Activity();
		a.title = data.title;
		a.image = data.image;
		a.url = data.url;
		// A missing or non-numeric value is swallowed, and remaining_time keeps its default.
		try {
			a.remaining_time = Long.parseLong(data.remaining_time);
		} catch (Exception e) {
		}
		update(a);
	}

	public void update(Index_Data_Activity data) {
		image.setObj(data.image);
		urlSchema = data.url;
		title = data.title;
		long time = data.remaining_time;
		// remaining_time is in seconds, so 90 gives a 90000 ms timer that ticks each second. Zero
		// or less hides the view and cancels any running counter.
		if (time > 0) {
			timeView.setVisibility(View.VISIBLE);
			timeView.setLeftSeconds(time);
			endMillis = SystemClock.elapsedRealtime() + time * 1000;
			startCounter(time * 1000);
		} else {
			if (counter != null) {
				counter.cancel();
				counter = null;
			}
			timeView.setVisibility(View.GONE);
		}
	}

	/**
	 * Any running timer is cancelled first, so only one counter drives timeView. onTick truncates,
	 * so 89999 ms shows 89 seconds.
	 */
	private void startCounter(long millis) {
		if (counter != null) {
			counter.cancel();
		}
		counter = new CountDownTimer(millis, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
					timeView.setLeftSeconds(millisUntilFinished / 1000);
				}

				@Override
				public void onFinish() {
					timeView.setVisibility(View.GONE);
				}
			};
		counter.start();
	}

	private void inflatView() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.widget_mainpromoitem, this, true);
	}
}
