/*
 * Tests the cart tab on its own. Each test signs a user in against a local ShopServer whose state
 * already holds one address and a two-line cart, then hosts MainCartFragment in a bare activity.
 * openCart waits until the list and total match the server's cart. The tests then click rows,
 * dialogs and the submit button and wait until both the server's cart and the shown total have
 * changed.
 */
package com.elvonia.mobile.business.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import com.elvonia.mobile.common.LKBaseActivity;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elvonia.hash.JsonParser;
import com.elvonia.mobile.application.LKApplication;
import com.elvonia.mobile.business.address.AddressMangagerActivity;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.common.UserSession;
import com.elvonia.mobile.data.AddressInfo;
import com.elvonia.mobile.data.CartOrderMsg;
import com.elvonia.mobile.intent.IntentParams;
import com.elvonia.mobile.widget.ReceivingTimePicker;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.FreshApp;
import shopserver.MemberApi;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MainCartFragmentTest {
	private ShopServer server;
	/**
	 * This is the same object put into the server's state, so waits read the server's cart through
	 * it; keys are goods ids and values are quantities.
	 */
	private JSONObject cart;
	private String userId;

	@Before
	public void signIn() throws Exception {
		server = new ShopServer().start();
		FreshApp.pointAt(server.url());
		// Adds a user to the server with this phone and password and keeps the id the server
		// assigned.
		userId = new MemberApi(server.state).addUser("13800000000", "secret1", "").getString("userId");
		JSONObject address = new JSONObject().put("addressId", 7).put("consignee", "张三").put("mobile", "13800000000")
				.put("address", "丛台路20号").put("cityId", "0310").put("latitude", "36.6183").put("longitude", "114.4946");
		server.state.addresses.put(userId, new JSONArray().put(address));
		cart = new JSONObject().put("1011", 2).put("1021", 1);
		server.state.carts.put(userId, cart);
		// Setting the static user id and sending the login broadcast skips the login page. The
		// store and address are set only after the app reports itself signed in.
		F.USER_ID = userId; // as the login page signs in
		UserSession.getInstance();
		LKApplication.getInstance().sendBroadcast(new Intent("com.elvonia.login"));
		FreshApp.idleUntil(ScreenInfo::isLoggedIn);
		ScreenInfo.setStoreId("11");
		ScreenInfo.setAddressInfo(JsonParser.fromJson(address.toString(), AddressInfo.class));
	}

	@After
	public void stop() {
		// F.USER_ID is static, so it is emptied here so that later tests do not start signed in.
		F.USER_ID = "";
		server.stop();
	}

	/** The cart tab once the server's cart is shown: rows are the address, each package's header, goods and footer. */
	private ListView openCart(int rows) {
		LKBaseActivity host = Robolectric.buildActivity(LKBaseActivity.class).setup().get(); // the tab host, as MainActivity
		// commitNow creates the fragment's view at once, so the list and price can be looked up
		// right away.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainCartFragment()).commitNow();
		final ListView list = (ListView) host.findViewById(R.id.list);
		final TextView price = (TextView) host.findViewById(R.id.price);
		// The total is checked along with the row count, so callers never read an empty price.
		FreshApp.idleUntil(() -> list.getAdapter().getCount() == rows && price.getText().length() > 0);
		return list;
	}

	/** Waits until the server's cart is json and the tab shows its new total. */
	private void idleUntilCart(TextView price, String json, String total) {
		// Both must hold together: the server has applied the change and the screen has redrawn
		// the total.
		FreshApp.idleUntil(() -> cart.toString().equals(json) && price.getText().toString().equals(total));
	}

	@Test
	public void cartChangesQuantityDeletesTakesATimeAndChecksOut() throws Exception {
		ListView list = openCart(5);
		TextView price = (TextView) list.getRootView().findViewById(R.id.price);
		assertEquals("￥98.60", price.getText().toString()); // 2 x 39.90 + 18.80

		// + on the first line, then - on it
		list.getAdapter().getView(2, null, list).findViewById(R.id.img_add_goods).performClick();
		// Row 2 is the first goods line. Three of 1011 at 39.90 plus one 1021 at 18.80 gives
		// 119.70 + 18.80 = 138.50.
		idleUntilCart(price, "{\"1011\":3,\"1021\":1}", "￥138.50");
		list.getAdapter().getView(2, null, list).findViewById(R.id.img_delete_goods).performClick();
		idleUntilCart(price, "{\"1011\":2,\"1021\":1}", "￥98.60");

		// delete the second line
		list.getAdapter().getView(3, null, list).findViewById(R.id.delete_view).performClick();
		// Deleting a line asks for confirmation; the positive button confirms it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Only two of 1011 remain: 2 x 39.90 = 79.80.
		idleUntilCart(price, "{\"1011\":2}", "￥79.80");
		// The deleted goods row leaves the list, so the count drops from 5 to 4.
		assertEquals(4, list.getAdapter().getCount());

		// delivery time: tomorrow's second slot
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ReceivingTimePicker picker = (ReceivingTimePicker) shadowOf(dialog).getView();
		((NumberPicker) picker.getChildAt(1)).setValue(1);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the header rebind with the chosen time before it is read back.
		shadowOf(Looper.getMainLooper()).idle();
		TextView date = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.txt_receiving_date);
		assertEquals("定时达今天 下午", date.getText().toString());

		list.getRootView().findViewById(R.id.submit).performClick();
		Intent pay = shadowOf(LKApplication.getInstance()).getNextStartedActivity();
		assertEquals("elvonia://payorder", pay.getDataString());
		// The payment screen gets the order as a CartOrderMsg in its intent. Address 7 and store
		// 11 come from the setup, and the single remaining package yields one shipping time,
		// written as the date and the slot's hours.
		CartOrderMsg msg = new IntentParams(pay).getCartOrderMsg();
		assertEquals(7, msg.addressId);
		assertEquals("11", msg.storeId);
		assertEquals(1, msg.shippingTimes.material.size());
		assertEquals(java.time.LocalDate.now() + " 14:00-18:00", msg.shippingTimes.material.get(0));
	}

	@Test
	public void checkoutIsRefusedWithoutAddressOrGoods() throws Exception {
		// With no chosen address, submit shows a toast instead of starting payment.
		ScreenInfo.setAddressInfo(null);
		ListView list = openCart(5);
		list.getRootView().findViewById(R.id.submit).performClick();
		assertEquals("请先选择收货人信息", ShadowToast.getTextOfLatestToast());

		// the address row opens the list to choose: the row shows the one chosen, the cart its store's lines
		server.state.addresses.get(userId).put(new JSONObject().put("addressId", 8).put("consignee", "李四")
				.put("mobile", "13900000000").put("address", "中华南大街66号").put("cityId", "0310")
				.put("latitude", "36.5962").put("longitude", "114.4838"));
		// A second address and a goods line of another store are added on the server only; the
		// screen picks them up after the address changes.
		cart.put("2021", 1); // 香蕉 of store 12
		list.getAdapter().getView(0, null, list).performClick();
		// The address row starts the address manager. The manager is built from a copy of that
		// intent, and its result code is fed back to the cart's activity as the answer.
		Intent choose = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		AddressMangagerActivity manager = Robolectric.buildActivity(AddressMangagerActivity.class, new Intent(choose)).setup().get();
		ListView rows = (ListView) manager.findViewById(R.id.list);
		FreshApp.idleUntil(() -> rows.getAdapter() != null);
		// Row 1 of the manager is the new address, id 8.
		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
		shadowOf((Activity) list.getContext()).receiveResult(choose, shadowOf(manager).getResultCode(), null);
		TextView price = (TextView) list.getRootView().findViewById(R.id.price);
		// A total of 9.90 shows that the cart now lists only store 12's line, the store the test
		// expects for address 8.
		FreshApp.idleUntil(() -> price.getText().toString().equals("￥9.90"));
		assertEquals("12", ScreenInfo.getStoreId());
		assertEquals(Arrays.asList("李四", "13900000000", "送至: 中华南大街66号"),
				MainActivityTest.texts(list.getAdapter().getView(0, null, list), new ArrayList<String>()));
		server.state.carts.put(userId, new JSONObject());
		// With an empty server cart, a new cart tab shows only the address row.
		list = openCart(1);
		list.getRootView().findViewById(R.id.submit).performClick();
		assertEquals("购物车为空，不能下单", ShadowToast.getTextOfLatestToast());
		// With nothing in the cart, submit starts no activity and the list is hidden.
		assertNull(shadowOf(LKApplication.getInstance()).getNextStartedActivity());
		assertEquals(android.view.View.GONE, list.getVisibility());
	}
}
