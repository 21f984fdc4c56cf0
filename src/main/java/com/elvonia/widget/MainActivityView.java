/*
 * Promotion strip of up to three equal MainPromoItem tiles. The constructor inflates the layout
 * into this view, and onFinishInflate finds the container and the tiles. setData shows or hides
 * the whole view, sizes the tiles from the screen width and fills them. A tile click opens a web
 * view intent with that tile's urlSchema and title.
 */
package com.elvonia.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elvonia.common.LKUtils;
import com.elvonia.intent.LKIntentFactory;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.jsonclass.Index_Data_Activity;

import java.util.List;

public class MainActivityView extends FrameLayout implements View.OnClickListener {

	private ViewGroup contPromo;

	private MainPromoItem promo1, promo2, promo3;

	public MainActivityView(Context context) {
		this(context, null, 0);
	}

	public MainActivityView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MainActivityView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		inflatView();
	}

	/**
	 * A null or empty list hides the whole view with GONE and leaves the tiles as they were.
	 */
	public void setData(List<Index_Data_Activity> data) {
		if (data != null && data.size() > 0) {
			setVisibility(VISIBLE);
			updateActivityView(data);
		} else {
			setVisibility(GONE);
		}
	}

	@Override
	protected void onFinishInflate() {
		contPromo = (ViewGroup) findViewById(R.id.cont_promo);
		// The container stays hidden until updateActivityView receives data.
		contPromo.setVisibility(GONE);
		promo1 = (MainPromoItem) findViewById(R.id.promo_view_1);
		promo2 = (MainPromoItem) findViewById(R.id.promo_view_2);
		promo3 = (MainPromoItem) findViewById(R.id.promo_view_3);
		promo1.setOnClickListener(this);
		promo2.setOnClickListener(this);
		promo3.setOnClickListener(this);
	}

	private void updateActivityView(List<Index_Data_Activity> list) {
		if (list == null || list.size() == 0) {
			contPromo.setVisibility(GONE);
			return;
		}
		contPromo.setVisibility(VISIBLE);
		int displayW = LKUtils.getScreenWidthPixels(getContext());
		int gap = LKUtils.dip2px(getContext(), 10f);
		// Four gaps are taken out and the rest is split three ways. On a 1080 px screen with a 30
		// px gap: 1080 - 120 = 960, giving 320 per tile.
		displayW -= gap * 4;
		displayW = displayW / 3;

		// Dividing by 10 first drops the remainder, so 320 and 325 both give 352. With 352,
		// timeTop is 352*70/240 = 102 and timeLeft is 32.
		int imgH = displayW / 10 * 11;
		int timeTop = imgH * 70 / 240;
		int timeLeft = displayW / 10;
		
		// One params object is shared by all three tiles, each with a left margin of one gap;
		// changing it changes every tile.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				displayW, imgH);
		param.leftMargin = gap;
		promo1.setTimmerPosition(timeLeft, timeTop);
		promo2.setTimmerPosition(timeLeft, timeTop);
		promo3.setTimmerPosition(timeLeft, timeTop);
		promo1.setLayoutParams(param);
		promo2.setLayoutParams(param);
		promo3.setLayoutParams(param);

		int size = list.size();
		// INVISIBLE keeps the unused tiles' space, so the filled tiles stay in the same place.
		// Items past the third are not shown.
		switch (size) {
		case 1:
			promo1.update(list.get(0));
			promo2.setVisibility(View.INVISIBLE);
			promo3.setVisibility(View.INVISIBLE);
			break;
		case 2:
			promo1.update(list.get(0));
			promo2.update(list.get(1));
			promo3.setVisibility(View.INVISIBLE);
			break;
		default:// 3 or more
			promo1.update(list.get(0));
			promo2.update(list.get(1));
			promo3.update(list.get(2));
			break;
		}

	}

	private void inflatView() {
		LayoutInflater.from(getContext()).inflate(R.layout.widget_maincatagory,
				this, true);
	}

	@Override
	public void onClick(View v) {
		// Only the three tiles carry this listener.
		if (v instanceof MainPromoItem) {
			Intent in = LKIntentFactory.geneWebViewIntentBuilder()
					.setUrl(((MainPromoItem) v).urlSchema)
					.setTitle(((MainPromoItem) v).title)
					.build();
			getContext().startActivity(in);
		}
	}

}
