/*
 * Opens the order-detail activity on orders seeded into a fresh ShopServer and, for a shipped
 * order, follows its logistics click into the logistics activity built from the very intent the
 * detail started. The detail fills its goods rows after the server replies, so each test waits on
 * the row count before reading views.
 */
package com.ellatra.mobile.taocz.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellatra.mobile.taocz.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.FreshApp;
import shopserver.ShopServer;

/** The order detail and its logistics timeline show the server's order. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsActTest {
	ShopServer server;

	@Before
	public void setUp() throws Exception {
		server = Orders.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void detailShowsTheOrderAndOpensItsLogistics() throws Exception {
		JSONObject order = Orders.add(server, "T1001", "配送中", "2026-12-17 10:00:00", "1011", 1, "2021", 2);
		// Two logistics entries, the 11:00 one given first; both the detail's wuliu line and the
		// first timeline row show that first entry.
		Orders.shipped(order, "配送员已出发", "2026-12-17 11:00:00", "订单已审核", "2026-12-17 10:05:00");
		final TczV5_OrderDetailsAct detail = Robolectric.buildActivity(TczV5_OrderDetailsAct.class,
				new Intent().putExtra("ordernum", "T1001").putExtra("orderpay", "64.90")).setup().get();
		final LinearLayout goods = (LinearLayout) detail.findViewById(R.id.addlayout);
		FreshApp.idleUntil(() -> goods.getChildCount() == 2);
		assertEquals("配送中", text(detail, R.id.orderstate));
		assertEquals("收货人：张三", text(detail, R.id.username));
		assertEquals("收货地址：丛台路18号", text(detail, R.id.useraddress));
		assertEquals("配送员已出发", text(detail, R.id.wuliu));
		assertEquals("￥64.90", text(detail, R.id.allprice));
		// The second goods row shows the quantity 2 given for item 2021 as X2.
		assertEquals("X2", ((TextView) goods.getChildAt(1).findViewById(R.id.count)).getText().toString());

		detail.findViewById(R.id.clic_layout_wuliu).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(TczV5_WuLiu_DetailsAct.class.getName(), next.getComponent().getClassName());
		// Building from the captured intent carries over whatever extras the detail put in it.
		TczV5_WuLiu_DetailsAct wuliu = Robolectric.buildActivity(TczV5_WuLiu_DetailsAct.class, next).setup().get();
		final ListView list = (ListView) wuliu.findViewById(R.id.listview);
		FreshApp.idleUntil(() -> list.getAdapter() != null);
		assertEquals("配送方：丛台便利店", text(wuliu, R.id.ps_where));
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("配送员已出发", ((TextView) first.findViewById(R.id.wuliu_info)).getText().toString());
	}

	@Test
	public void orderWithoutShippingShowsNoLogistics() throws Exception {
		Orders.add(server, "T1002", "未付款", "2026-12-17 10:00:00", "1011", 1);
		final TczV5_OrderDetailsAct detail = Robolectric.buildActivity(TczV5_OrderDetailsAct.class,
				new Intent().putExtra("ordernum", "T1002")).setup().get();
		FreshApp.idleUntil(() -> ((LinearLayout) detail.findViewById(R.id.addlayout)).getChildCount() == 1);
		// With no shipping seeded, the detail shows the no-logistics text and the click starts
		// nothing.
		assertEquals("暂时没有物流信息", text(detail, R.id.wuliu));
		detail.findViewById(R.id.clic_layout_wuliu).performClick();
		assertNull(shadowOf(detail).getNextStartedActivity());
	}
}
