/*
 * Shows the layout for the goods-detail cart, opened from the cart bar on the goods detail screen,
 * with its title bar hidden.
 */
package com.elvonia.mobile.business.goods;

import android.os.Bundle;

import com.elvonia.mobile.common.LKTitleBarActivity;
import com.ellatra.mobile.taocz.R;

public class GoodsDetailCartActivity extends LKTitleBarActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_detail_cart_layout);
		hideTitleBar();

	}
}
