/*
 * Runs the bought-list activity under Robolectric against a ShopServer that setUp starts and
 * tearDown stops for every test, seeding orders through Orders and reading the resulting cart back
 * from server.state.
 */
package com.ellatra.mobile.taocz.act;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.ellatra.mobile.taocz.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.FreshApp;
import shopserver.ShopServer;

/** The bought list shows the goods of received orders and adds one of them to the cart. */
@RunWith(RobolectricTestRunner.class)
public class BoughtListActTest {
	ShopServer server;

	@Before
	public void setUp() throws Exception {
		server = Orders.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void addsABoughtLineToTheCart() throws Exception {
		Orders.add(server, "T2001", "已收货", "2026-12-10 10:00:00", "2021", 2, "1011", 1);
		// The cancelled order supplies a third line; the expected count of 2 matches only the two
		// item-count pairs given for T2001.
		Orders.add(server, "T2002", "已取消", "2026-12-11 10:00:00", "3011", 1);
		TczV5_BoughtListAct bought = Robolectric.buildActivity(TczV5_BoughtListAct.class).setup().get();
		final ListView lv = (ListView) bought.findViewById(R.id.listview);
		FreshApp.idleUntil(() -> lv.getAdapter() != null && lv.getChildCount() > 0);
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("香蕉", ((TextView) lv.getChildAt(0).findViewById(R.id.title)).getText().toString());
		lv.getChildAt(0).findViewById(R.id.bt_add).performClick();
		FreshApp.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// The cart holds 1 of item 2021 although the order bought 2, so the button adds a single
		// unit.
		assertEquals(1, server.state.carts.get("u1").getInt("2021"));
	}
}
