/*
 * Drives the coupon-list activity against a fresh ShopServer seeded with coupons for user u1, and
 * reads the choice back from an order-confirmation activity opened first, through its coupon array
 * and static yhqid. tapFirst is the shared step: each call opens a new list and taps its only row.
 */
package com.ellatra.mobile.taocz.act;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.ellatra.mobile.taocz.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.FreshApp;
import shopserver.ShopServer;

/** The coupon list picks a coupon of the user for the order being confirmed. */
@RunWith(RobolectricTestRunner.class)
public class CouponListActTest {
	ShopServer server;
	TczV3_OrderConfirmationAct confirm;

	@Before
	public void setUp() throws Exception {
		server = Orders.start();
		// One coupon ends in 2099 and one ended in 2020; tapFirst expects a single row, so the
		// expired one must not be listed.
		server.state.coupons.put("u1", new JSONArray()
				.put(new JSONObject().put("couponId", "31").put("couponName", "满50减10").put("commoncode", "C31")
						.put("money", "10").put("endTime", "2099-12-31 00:00:00").put("couponMsg", "满50可用"))
				.put(new JSONObject().put("couponId", "32").put("couponName", "过期券").put("commoncode", "C32")
						.put("money", "5").put("endTime", "2020-01-01 00:00:00").put("couponMsg", "")));
		// yhqid is static and outlives an activity, so it is cleared to keep one test's choice out
		// of the next.
		TczV3_OrderConfirmationAct.yhqid = "";
		confirm = Robolectric.buildActivity(TczV3_OrderConfirmationAct.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Opens the list, waits for the server's coupons and taps the first. */
	TczV5_CouponListAct tapFirst() {
		TczV5_CouponListAct list = Robolectric.buildActivity(TczV5_CouponListAct.class).setup().get();
		final ListView lv = (ListView) list.findViewById(R.id.listview);
		FreshApp.idleUntil(() -> lv.getAdapter() != null && lv.getChildCount() > 0);
		assertEquals(1, lv.getAdapter().getCount());
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		// Idling the main looper runs the work the click posted before the assertions read its
		// results.
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	@Test
	public void choosingACouponSendsItToTheOrderAndCloses() {
		TczV5_CouponListAct list = tapFirst();
		assertArrayEquals(new String[] { "满50减10", "31", "10" }, confirm.coupon);
		assertEquals("31", TczV3_OrderConfirmationAct.yhqid);
		assertTrue(list.isFinishing());
	}

	@Test
	public void tappingTheChosenCouponAgainDeselectsIt() {
		tapFirst();
		tapFirst();
		// A second tap on the chosen coupon resets the array to an empty name with zero id and
		// money, and the static flag to 0.
		assertArrayEquals(new String[] { "", "0", "0" }, confirm.coupon);
		assertEquals(0, TczV5_CouponListAct.flag);
	}

	@Test
	public void noCouponOnceTodaysAllowanceIsUsed() throws Exception {
		// Formatted like the seeded order times, so the unpaid order using coupon 30 falls on
		// today and uses up the one-per-day allowance the toast names.
		String today = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
		Orders.add(server, "T3001", "未付款", today, "1011", 1).put("couponId", "30");
		TczV5_CouponListAct list = tapFirst();
		assertEquals("每天限用1张优惠券", ShadowToast.getTextOfLatestToast());
		assertNull(confirm.coupon);
		assertTrue(!list.isFinishing());
	}
}
