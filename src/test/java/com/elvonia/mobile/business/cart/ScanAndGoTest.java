/*
 * Drives the scan-and-go screens under Robolectric against a ShopServer started fresh for each
 * test. Before each test, user u1 exists on the server and is stored as the signed-in user in the
 * UserSession preferences. Each code is handed to a QRCodeView through scan, which then idles the
 * looper until a given condition holds. The shop test follows a shop code from IntoShopActivity
 * through TransActivity to the main link and a reloaded feed. The cart test scans goods into u1's
 * cart for store 11, edits it, submits it as an order and checks that an unpaid answer leaves the
 * order unpaid.
 */
package com.elvonia.mobile.business.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.elvonia.mobile.business.main.MainActivity;
import com.elvonia.mobile.business.main.MainActivityTest;
import com.elvonia.mobile.common.ScreenInfo;

import java.util.function.BooleanSupplier;
import com.ellatra.mobile.taocz.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.FreshApp;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ScanAndGoTest {
	/**
	 * Created anew in startServer and stopped in stopServer, so carts, orders and users never
	 * carry over between tests.
	 */
	private ShopServer server;

	@Before
	public void startServer() throws Exception {
		server = new ShopServer().start();
		// Runs before any activity is built in a test, so every screen built later is given this
		// server's URL.
		FreshApp.pointAt(server.url());
		// The cart key "u1/11" read by serverCart is built from this id, so it must match the id
		// stored in the preferences below.
		server.state.users.put("u1", new JSONObject().put("userId", "u1"));
		// commit writes synchronously, unlike apply, so the user id is stored before the first
		// activity is built.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.elvonia.mobile.common.UserSession", Context.MODE_PRIVATE)
				.edit().putString("userId", "u1").commit();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Hands the scanner a code, then runs the looper until done holds. */
	private static void scan(Activity act, int scanner, String code, BooleanSupplier done) {
		// Clearing first keeps toastShown from passing at once on a toast left by an earlier scan.
		ShadowToast.reset();
		// Fails the test when the view returns false for the code, so a rejected code stops here
		// instead of leaving idleUntil to wait.
		assertTrue(((QRCodeView) act.findViewById(scanner)).scanned(code));
		FreshApp.idleUntil(done);
	}

	/**
	 * Wait condition for scans whose only visible outcome is a toast, whether the scan succeeded
	 * or was refused.
	 */
	private static BooleanSupplier toastShown() {
		return () -> ShadowToast.getLatestToast() != null;
	}

	@Test
	public void shopCodeEntersTheShop() {
		// Waiting until store 11's feed contains 冷冻大虾 is what lets the later assertFalse show that
		// the feed was reloaded for store 12.
		MainActivity main = MainActivityTest.start(36.6190, 114.4950);
		FreshApp.idleUntil(() -> "11".equals(ScreenInfo.getStoreId()) && MainActivityTest.feed(main).contains("冷冻大虾"));
		IntoShopActivity act = Robolectric.buildActivity(IntoShopActivity.class).setup().get();
		// Waits only until some activity has been started; peek leaves it queued for
		// getNextStartedActivity below.
		scan(act, R.id.zbarview11, "SHOP-QR-12", () -> shadowOf(act).peekNextStartedActivity() != null);
		Intent trans = shadowOf(act).getNextStartedActivity();
		assertEquals(TransActivity.class.getName(), trans.getComponent().getClassName());
		// The store id has already changed to 12 at the point IntoShopActivity starts
		// TransActivity.
		assertEquals("12", ScreenInfo.getStoreId());
		// Built from the very intent that was started; during setup it starts the main link,
		// carrying the shop name as the dian_name extra.
		TransActivity next = Robolectric.buildActivity(TransActivity.class, trans).setup().get();
		Intent shop = shadowOf(next).getNextStartedActivity();
		assertEquals("elvonia://main", shop.getDataString());
		assertEquals("邯山生鲜店", shop.getStringExtra("dian_name"));
		// the open home tab shows the shop's feed
		FreshApp.idleUntil(() -> MainActivityTest.feed(main).contains("东北大米"));
		// Checked only after the new store's goods have appeared, so it cannot pass on a feed that
		// has not been reloaded yet.
		assertFalse(MainActivityTest.feed(main).contains("冷冻大虾"));
	}

	@Test
	public void unknownShopCodeIsRefused() {
		IntoShopActivity act = Robolectric.buildActivity(IntoShopActivity.class).setup().get();
		// An unknown shop code yields only a toast, so that toast is what the test waits for.
		scan(act, R.id.zbarview11, "SHOP-QR-99", toastShown());
		assertNull(shadowOf(act).getNextStartedActivity());
		assertEquals("无效的店铺二维码", ShadowToast.getTextOfLatestToast());
		assertFalse(act.isFinishing());
	}

	/**
	 * Returns u1's scan cart for store 11, or an empty object when the server has none, so optInt
	 * reads 0 and length reads 0 inside wait conditions instead of throwing.
	 */
	private JSONObject serverCart() {
		JSONObject cart = server.state.scanCarts.get("u1/11");
		return cart == null ? new JSONObject() : cart;
	}

	@Test
	public void scannedGoodsFillTheCartAndAreOrderedUnpaid() throws Exception {
		// Setup alone starts the permission request activity; it is consumed here so it is not
		// mistaken for a later started activity.
		ScanCartActivity act = Robolectric.buildActivity(ScanCartActivity.class).setup().get();
		// without the location permission the page asks for it (with the camera's)
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(act).getNextStartedActivity().getAction());
		// The shop code must come first: it selects store 11, whose name then appears in the
		// title.
		scan(act, R.id.zbarview, "SHOP-QR-11", toastShown());
		assertEquals("丛台便利店", ((TextView) act.findViewById(R.id.title_bar_title_scan)).getText().toString());
		// Each scan of the same barcode raises spec 1011 by one on the server; waiting for 1 and
		// then for 2 keeps the second wait from passing on the first scan's result.
		scan(act, R.id.zbarview, "6901000010111", () -> serverCart().optInt("1011") == 1);
		scan(act, R.id.zbarview, "6901000010111", () -> serverCart().optInt("1011") == 2);
		TextView price = (TextView) act.findViewById(R.id.price);
		// A second barcode adds spec 2011 at 25.00, so 104.80 − 25.00 = 79.80 leaves 39.90 for
		// each of the two 1011 items.
		scan(act, R.id.zbarview, "6901000020111", () -> "￥104.80".equals(price.getText().toString()));
		assertEquals(2, serverCart().getInt("1011"));

		// goods of another shop are refused
		scan(act, R.id.zbarview, "6901000030111", toastShown());
		assertEquals("本店没有这个商品", ShadowToast.getTextOfLatestToast());

		// the row's plus raises the line on the server; its delete button (behind the swipe) removes it
		ListView list = (ListView) act.findViewById(R.id.list);
		// Row 1 holds spec 2011 and row 0 holds spec 1011; building a row with a null convertView
		// gives a fresh view whose buttons can be clicked without any swipe.
		list.getAdapter().getView(1, null, list).findViewById(R.id.img_add_goods).performClick();
		FreshApp.idleUntil(() -> serverCart().optInt("2011") == 2);
		list.getAdapter().getView(0, null, list).findViewById(R.id.delete).performClick();
		// The delete click only opens a confirmation dialog; the line is removed once its positive
		// button is pressed.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Waits for both the server and the list, since either could change first.
		FreshApp.idleUntil(() -> !serverCart().has("1011") && list.getAdapter().getCount() == 1);
		// Only spec 2011 remains, at 2 × 25.00.
		assertEquals("￥50.00", price.getText().toString());

		act.findViewById(R.id.submit).performClick();
		FreshApp.idleUntil(() -> shadowOf(act).peekNextStartedActivity() != null);
		Intent pay = shadowOf(act).getNextStartedActivity();
		assertEquals(ScanPayActivity.class.getName(), pay.getComponent().getClassName());
		// Submitting empties the server's scan cart while creating u1's order, whose orderSnMain
		// is passed on as the "orderid" extra.
		assertEquals(0, serverCart().length());
		JSONObject order = server.state.orders.get("u1").getJSONObject(0).getJSONObject("base");
		assertEquals(order.getString("orderSnMain"), pay.getStringExtra("orderid"));
		assertEquals("50.00", order.getString("totalPrice"));

		// paying: the pay service answers unpaid, the order stays unpaid and the orders open
		ScanPayActivity payAct = Robolectric.buildActivity(ScanPayActivity.class, pay).setup().get();
		// The content is shown only once the screen has loaded the order.
		FreshApp.idleUntil(() -> payAct.findViewById(R.id.allcontent).isShown());
		// Shows "￥50.0", while the order's totalPrice is "50.00".
		assertEquals("￥50.0", ((TextView) payAct.findViewById(R.id.pay_count)).getText().toString());
		// Cleared so that the toast asserted below can only come from the pay click.
		ShadowToast.reset();
		payAct.findViewById(R.id.right_buy).performClick();
		FreshApp.idleUntil(() -> payAct.isFinishing());
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		assertEquals("elvonia://order", shadowOf(payAct).getNextStartedActivity().getDataString());
		assertEquals("未付款", server.state.orders.get("u1").getJSONObject(0).getJSONObject("base").getString("state"));
	}
}
