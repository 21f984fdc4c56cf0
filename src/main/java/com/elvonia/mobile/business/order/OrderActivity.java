/*
 * Builds the my-orders screen as three tabs, each hosting an OrderFragment that receives its
 * filter as an order_type argument of 1, 2 or 3. It then selects the tab matching the order type
 * from the launching intent.
 */
package com.elvonia.mobile.business.order;

import android.os.Bundle;

import com.elvonia.mobile.common.tabpage.FragmentTabsPagerActivity;
import com.elvonia.mobile.intent.OrderIntent;
import com.ellatra.mobile.taocz.R;

public class OrderActivity extends FragmentTabsPagerActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.tabManager.getTabHost().findViewById(android.R.id.tabs).setBackgroundDrawable(null);
		setTitleText("我的订单");
		Bundle b1 = new Bundle();
		b1.putInt("order_type", 1);
		addTabFragment("全部",R.layout.tab_indicator_holo, OrderFragment.class,b1);
		Bundle b2 = new Bundle();
		b2.putInt("order_type", 2);
		addTabFragment("待付款",R.layout.tab_indicator_holo, OrderFragment.class, b2);
		Bundle b3 = new Bundle();
		b3.putInt("order_type", 3);
		addTabFragment("待收货",R.layout.tab_indicator_holo, OrderFragment.class, b3);
		// E.g. a type of 2 selects index 1, the pending-payment tab.
		int type = new OrderIntent(getIntent()).getOrderType();
		// order types start at 1, tab indexes at 0
		this.tabManager.getTabHost().setCurrentTab(type-1);
	}
}
