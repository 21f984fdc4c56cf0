/*
 * Robolectric tests for the order list screen, each run against its own ShopServer that
 * Orders.start brings up and tearDown stops. A test puts orders for user u1 into the server state
 * and then calls open(). open() waits for the first page and checks that the order list was
 * requested exactly once. The rows helpers rebuild rows from the adapter and pick one by its order
 * number. The tests then click buy-again or cancel on that row and check the toast, the cart or
 * order state on the server, and the row shown.
 */
package com.ellatra.mobile.taocz.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ellatra.mobile.taocz.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.FreshApp;
import shopserver.ShopServer;

/** My orders: pages of the server's orders, cancel through the dialog, buy again. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActTest {
	ShopServer server;

	@Before
	public void setUp() throws Exception {
		server = Orders.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static int rows(ListView lv) {
		// getCount also counts footer views, so they are taken off. A list that is loading or has
		// another page can then report only its order rows.
		return lv.getCount() - lv.getFooterViewsCount();
	}

	/** The row of the order with this number, as the list builds it. */
	static View row(ListView lv, String sn) {
		// Each row is built fresh with a null convertView, so the view returned is a new one and
		// not the one on screen. Clicks on it still reach whatever listeners getView sets. The
		// loop throws when no row shows this order number.
		for (int i = 0; i < rows(lv); i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			if (((TextView) row.findViewById(R.id.order_num)).getText().toString().equals("订单号：" + sn)) return row;
		}
		throw new AssertionError("no row " + sn);
	}

	static String state(ListView lv, String sn) {
		return ((TextView) row(lv, sn).findViewById(R.id.orderstate)).getText().toString();
	}

	ListView open() {
		TczV5_OrderListAct list = Robolectric.buildActivity(TczV5_OrderListAct.class).setup().get();
		final ListView lv = (ListView) list.findViewById(R.id.listview);
		// the first page loads once the screen has been shown a moment
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Waiting for a first row and then idling once more lets any work the reply posted finish
		// before the test reads the list.
		FreshApp.idleUntil(() -> rows(lv) > 0);
		shadowOf(Looper.getMainLooper()).idle();
		// A count of one catches a first page requested twice, for example once on create and
		// again after the delay.
		assertEquals(1, server.calls().stream().filter(c -> c.contains("Orderlist")).count());
		return lv;
	}

	@Test
	public void pagesAndCancelsThroughItsDialog() throws Exception {
		// Ten cancelled orders T00 to T09 plus T11 and T12 make twelve orders. The assertions
		// below expect ten rows on the first page, with T12, the newest addTime, at position 0.
		for (int i = 0; i < 10; i++) {
			Orders.add(server, "T0" + i, "已取消", "2026-12-0" + i + " 10:00:00", "1011", 1);
		}
		Orders.add(server, "T11", "已收货", "2026-12-11 10:00:00", "2021", 1);
		Orders.add(server, "T12", "未付款", "2026-12-12 10:00:00", "1011", 1);
		final ListView lv = open();
		assertEquals(10, rows(lv));
		assertEquals("订单号：T12", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.order_num)).getText());
		// Selecting position 9, the last row of the first page, is what the wait below expects to
		// bring in the other two orders.
		lv.setSelection(9);
		FreshApp.idleUntil(() -> rows(lv) == 12);

		// an order of page 1 still buys again once page 2 is in
		row(lv, "T11").findViewById(R.id.buy_more).performClick();
		FreshApp.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("购物车添加成功", ShadowToast.getTextOfLatestToast());
		// T11 holds one of spec 2021, so the server cart of u1 holds exactly that after buying
		// again.
		assertEquals("{\"2021\":1}", server.state.carts.get("u1").toString());

		row(lv, "T12").findViewById(R.id.bt_cancel).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.cartdialg.bt_submit).performClick();
		// Orders.add appends, so index 11 of u1's server array is T12: ten orders at 0 to 9, T11
		// at 10 and T12 at 11.
		FreshApp.idleUntil(() -> "已取消".equals(server.state.orders.get("u1").optJSONObject(11).optString("state")));
		// The rows() > 0 check comes first because row() throws while the list is empty, for
		// instance during a reload.
		FreshApp.idleUntil(() -> rows(lv) > 0 && "已取消".equals(state(lv, "T12")));
		assertEquals(View.GONE, row(lv, "T12").findViewById(R.id.bt_cancel).getVisibility());
	}

	@Test
	public void buysAgainIntoTheCart() throws Exception {
		// T21 holds 2 of spec 2021 and 1 of 1011, and the cart JSON below lists them in that
		// order.
		Orders.add(server, "T21", "已收货", "2026-12-11 10:00:00", "2021", 2, "1011", 1);
		Orders.add(server, "T22", "配送中", "2026-12-12 10:00:00", "2012", 1);
		ListView lv = open();
		row(lv, "T21").findViewById(R.id.buy_more).performClick();
		FreshApp.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("购物车添加成功", ShadowToast.getTextOfLatestToast());
		assertEquals("{\"2021\":2,\"1011\":1}", server.state.carts.get("u1").toString());

		// Clearing the toast makes the next wait see only the toast from the second click.
		ShadowToast.reset();
		row(lv, "T22").findViewById(R.id.buy_more).performClick();
		FreshApp.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("购物车添加失败", ShadowToast.getTextOfLatestToast());
		// The failed add must leave no 2012 key in the cart.
		assertFalse(server.state.carts.get("u1").has("2012"));
	}

	@Test
	public void cancelRefusedOnceTheOrderHasMovedOn() throws Exception {
		Orders.add(server, "T31", "未审核", "2026-12-12 10:00:00", "1011", 1);
		ListView lv = open();
		// The state changes only on the server after the list has loaded. The row still shows the
		// old state with its cancel button, and it is the server that refuses.
		server.state.orders.get("u1").getJSONObject(0).put("state", "配送中");
		row(lv, "T31").findViewById(R.id.bt_cancel).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.cartdialg.bt_submit).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		FreshApp.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("该订单不能取消", ShadowToast.getTextOfLatestToast());
		assertEquals("配送中", server.state.orders.get("u1").getJSONObject(0).optString("state"));
	}
}
