/*
 * Decides on launch between the first-run guide and the splash screen, using a "key" flag in the
 * "onelogin" preferences. On later runs it opens SplashActivity and finishes. On the first run it
 * sets the flag at once and builds a four-page ViewPager with a row of indicator dots. The last
 * page's button opens SplashActivity and finishes, and a page listener keeps the dot for the
 * selected page highlighted.
 */
package com.elvonia.mobile.business.start;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ellatra.mobile.taocz.R;

import java.util.ArrayList;

public class FirstUseAct extends Activity {
	private ViewPager viewPager;
	private ArrayList<View> pageViews;
	private ImageView imageView;
	private ImageView[] imageViews;
	private ViewGroup rootLayout;
	private ViewGroup viewPics;
	private SharedPreferences spf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉Title
		spf = getSharedPreferences("onelogin", MODE_PRIVATE);
		// A missing flag reads as an empty string, which takes the first-run branch.
		String key = spf.getString("key", "");
		if ("1".equals(key)) {
			setContentView(R.layout.splash);
			startActivity(new Intent(this, SplashActivity.class));
			finish();
		} else {
			// The flag is written before the guide is shown, so leaving partway through still
			// skips the guide on the next launch.
			spf.edit().putString("key", "1").commit();
			LayoutInflater inflater = getLayoutInflater();
			// Inflated separately so its button can be wired before it joins the list as the final
			// page.
			View	lastView = inflater.inflate(R.layout.bglayout4, null);
			Button bt1 = (Button) lastView.findViewById(R.id.splash_btn);
			bt1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(FirstUseAct.this, SplashActivity.class);
					startActivity(i);
					finish();
				}
			});
			// 将要分页显示的View装入数组中
			pageViews = new ArrayList<View>();
			pageViews.add(inflater.inflate(R.layout.bglayout1, null));
			pageViews.add(inflater.inflate(R.layout.bglayout2, null));
			pageViews.add(inflater.inflate(R.layout.bglayout3, null));
			pageViews.add(lastView);
			// 创建imageviews数组，大小是要显示的图片的数量
			imageViews = new ImageView[pageViews.size()];
			rootLayout=(ViewGroup) inflater.inflate(R.layout.mains, null);
			viewPics = (ViewGroup) rootLayout.findViewById(R.id.viewGroup);// 图标容器view
			viewPager = (ViewPager) rootLayout.findViewById(R.id.guidePages);
			setContentView(rootLayout);
			// 图标集合
			for (int i = 0; i < pageViews.size(); i++) {
				imageView = new ImageView(this);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(20, 20);
				LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(10, 10);
				ll.setMargins(10, 0, 10, 0);
				// Each dot is 10 by 10 with a 10-unit margin on the left and right.
				imageView.setLayoutParams(ll);
				imageView.setPadding(20, 0, 20, 0);
				imageViews[i] = imageView;
				// Only the first dot starts highlighted, matching the pager's initial page 0.
				if (i == 0) {
					imageViews[i].setBackgroundResource(R.drawable.index_cur_ped);
				} else {
					imageViews[i].setBackgroundResource(R.drawable.index_cur_nor);
				}
				viewPics.addView(imageViews[i]);
			}
			viewPager.setAdapter(new ViewPagerAdapter(this,pageViews));
			viewPager.setOnPageChangeListener(new PageChangeListener());
		}
	}

	/**
	 * Only onPageSelected does anything; both scroll callbacks are empty.
	 */
	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// After the loop, only the dot at the selected index is highlighted; selecting page 2
			// of 4, for example, leaves dots 0, 1 and 3 normal.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[arg0].setBackgroundResource(R.drawable.index_cur_ped);
				if (arg0 != i) {
					imageViews[i].setBackgroundResource(R.drawable.index_cur_nor);
				}
			}
		}
	}
}
