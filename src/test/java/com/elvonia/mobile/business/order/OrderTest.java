/*
 * Robolectric tests for the order list, order detail and shipping screens, run against a local
 * ShopServer that is started before each test and stopped after it. Setup makes a user with a
 * balance, an address and a coupon. It then places two orders over HTTP: an unpaid cart checkout
 * and a paid group buy. Finally it writes the user id into the app's preferences so the screens
 * load that user's orders. The tests open screens from intents resolved through the manifest. They
 * use FreshApp.idleUntil to wait for each network load before reading list rows or the server's
 * stored orders.
 */
package com.elvonia.mobile.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.mobile.business.membercenter.MyFragment;
import com.elvonia.mobile.business.pay.PayOrderSuccessActivity;
import com.elvonia.mobile.common.LKBaseActivity;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.mobile.widget.OrderItem;
import com.ellatra.mobile.taocz.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.FreshApp;
import shopserver.MemberApi;
import shopserver.OrderApi;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {
	/**
	 * Started fresh for each test; its state map is used both to seed data and to check what the
	 * app sent.
	 */
	private ShopServer server;
	/**
	 * Comes from addUser, and call adds it as a query parameter to every request.
	 */
	private String userId;
	/** Placed through checkout with a 3 yuan coupon: unpaid. Bought by group buy and paid. */
	private String unpaid, paid;

	@Before
	public void placeOrders() throws Exception {
		server = new ShopServer().start();
		// Points the app's base URL at this server before any screen is built, so every request in
		// the test reaches it.
		FreshApp.pointAt(server.url());
		JSONObject user = new MemberApi(server.state).addUser("13800000000", "pw", "");
		userId = user.getString("userId");
		// Gives the user a balance, which the group-buy order's pay call below draws on through
		// isVcount=1.
		user.put("vcount", 100);
		server.state.addresses.put(userId, new JSONArray().put(new JSONObject().put("addressId", "1")
				.put("address", "丛台路1号").put("consignee", "张三").put("mobile", "13800000000")));
		server.state.coupons.put(userId, new JSONArray().put(new JSONObject().put("couponId", "7")
				.put("couponName", "满减券").put("money", 3).put("minAmount", 0)));
		// Puts one of spec 1011 in the cart, because submitOrders builds the unpaid order from the
		// cart.
		call("app=api.cart&act=updateCartGoodsInfo&specId=1011&num=1", null);
		unpaid = new JSONObject(call("app=api.shopping&act=submitOrders&storeId=11", "{\"addressId\":\"1\"}"))
				.getJSONObject("result").getString("orderSnMain");
		// The group-buy API answers with the snake-case key order_sn_main, unlike the orderSnMain
		// read from checkout just above.
		paid = new JSONObject(call("app=api.pay&act=submitOrder&spec_id=1021&quantity=2&address=x&consignee=y&phone_mob=z", null))
				.getJSONObject("result").getString("order_sn_main");
		// Paying this order is what makes it show as 待发货 in the lists, while the checkout order
		// stays 未付款.
		call("app=api.pay&act=pay&paymentId=4&isVcount=1&orderSnMain=" + paid, null);
		// Stores the user id in the preferences file named after UserSession, so the screens
		// opened later request this user's orders.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.elvonia.mobile.common.UserSession", Context.MODE_PRIVATE)
				.edit().putString("userId", userId).commit();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Sends one request to /index.php with userId prefixed to query and returns the body as UTF-8.
	 * With jsonBody set, setDoOutput turns the request into a POST carrying that JSON. A non-2xx
	 * answer makes getInputStream throw, which fails the caller.
	 */
	private String call(String query, String jsonBody) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/index.php?userId=" + userId + "&" + query).openConnection();
		if (jsonBody != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/json");
			try (OutputStream out = c.getOutputStream()) {
				out.write(jsonBody.getBytes(StandardCharsets.UTF_8));
			}
		}
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** Starts the screen the manifest declares for the link. */
	@SuppressWarnings("unchecked")
	private <T extends Activity> T open(Intent link) throws Exception {
		// Asks the package manager which activity the manifest maps the link to. If nothing
		// matches, resolveActivity returns null and this line throws.
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name;
		// setup() runs the activity through create, start and resume, so its views and fragments
		// exist when it is returned.
		return Robolectric.buildActivity((Class<T>) Class.forName(name), link).setup().get();
	}

	/**
	 * Finds the tab fragment whose order_type argument equals type. Here type 1 lists both orders,
	 * 2 the unpaid one and 3 the paid one. No match throws an AssertionError naming the type.
	 */
	private static ListView list(OrderActivity orders, int type) {
		for (android.support.v4.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
			if (f.getArguments().getInt("order_type") == type) return (ListView) f.getView().findViewById(R.id.listview);
		}
		throw new AssertionError("no tab of type " + type);
	}

	/**
	 * Depth-first search of the view tree for a TextView whose text equals text exactly.
	 */
	private static boolean shows(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
		}
		return false;
	}

	/** The order rows of a tab, once it has loaded: "sn state". */
	private static List<String> rows(OrderActivity orders, int type) {
		ListView list = list(orders, type);
		// Waits until the list has rows and the "正在获取订单..." loading text is gone, so rows are
		// never read mid-load.
		FreshApp.idleUntil(() -> list.getChildCount() > 0 && !shows(list, "正在获取订单..."));
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Only OrderItem children count, so other rows such as the empty-state message are
			// left out.
			if (list.getChildAt(i) instanceof OrderItem) {
				// Turns "订单号：SN" plus the state view's "未付款" into "SN 未付款".
				rows.add(((TextView) list.getChildAt(i).findViewById(R.id.order_item_sn)).getText().toString().replace("订单号：", "")
						+ " " + ((TextView) list.getChildAt(i).findViewById(R.id.order_item_state)).getText());
			}
		}
		return rows;
	}

	@Test
	public void ordersListUnderTheirTabsAndCancellingLeavesToPay() throws Exception {
		OrderActivity orders = open(IntentFactory.order().setTab(2).build());
		// setTab(2) selects tab index 1, and the detail test's default opens on index 0 with type
		// 1, so here the tab index is type minus one.
		assertEquals(1, ((android.widget.TabHost) orders.findViewById(android.R.id.tabhost)).getCurrentTab());
		assertEquals(List.of(unpaid + " 未付款"), rows(orders, 2));
		// Expects the paid order above the unpaid one in the all-orders tab.
		assertEquals(List.of(paid + " 待发货", unpaid + " 未付款"), rows(orders, 1));
		assertEquals(List.of(paid + " 待发货"), rows(orders, 3));

		// Cancels the only row of the to-pay tab, then confirms through the dialog's positive
		// button.
		list(orders, 2).getChildAt(0).findViewById(R.id.order_item_cancel).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		FreshApp.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		// Index 0 of the user's stored orders is the checkout order, placed first in setup.
		assertEquals("已取消", server.state.orders.get(userId).getJSONObject(0).getJSONObject("base").getString("state"));
		// the tabs reload after the cancel: wait for the to-pay tab's empty state before reading it
		FreshApp.idleUntil(() -> shows(list(orders, 2), "抱歉亲，您暂时没有订单哟!"));
		assertEquals(List.of(), rows(orders, 2));
		// The all-orders tab also reloads, so this waits for the new state text before reading its
		// rows.
		FreshApp.idleUntil(() -> shows(list(orders, 1), "已取消"));
		assertEquals(List.of(paid + " 待发货", unpaid + " 已取消"), rows(orders, 1));
	}

	@Test
	public void aRecreatedTabKeepsItsType() throws Exception {
		// Keeps the controller rather than the activity, because recreate needs it.
		ActivityController<OrderActivity> controller =
				Robolectric.buildActivity(OrderActivity.class, IntentFactory.order().setTab(2).build()).setup();
		assertEquals(List.of(unpaid + " 未付款"), rows(controller.get(), 2));
		// recreate destroys the activity and builds a new one whose fragments are restored. The
		// rows can only be found again if the restored fragment still carries order_type 2.
		controller.recreate(); // as after a rotation
		assertEquals(List.of(unpaid + " 未付款"), rows(controller.get(), 2));
	}

	@Test
	public void detailShowsGoodsAndAmounts() throws Exception {
		// from the member tab's 我的订单
		LKBaseActivity host = Robolectric.buildActivity(LKBaseActivity.class).setup().get();
		MyFragment tab = new MyFragment();
		// commitNow attaches the fragment at once, so its view can be clicked on the next line.
		host.getSupportFragmentManager().beginTransaction().add(tab, "my").commitNow();
		tab.getView().findViewById(R.id.act_order).performClick();
		OrderActivity orders = open(shadowOf(host).getNextStartedActivity());
		assertEquals(0, ((android.widget.TabHost) orders.findViewById(android.R.id.tabhost)).getCurrentTab());
		rows(orders, 1);
		ListView list = list(orders, 1);
		// Position 1 of the all-orders tab is the unpaid order, as the detail's shows(goods,
		// unpaid) check confirms.
		list.performItemClick(list.getChildAt(1), 1, 0);
		OrderDetailActivity detail = open(shadowOf(orders).getNextStartedActivity());
		ListView goods = (ListView) detail.findViewById(R.id.list_all_goods);
		FreshApp.idleUntil(() -> goods.getChildCount() > 0);
		// Two adapter entries; entry 1 is the goods row for the single 冷冻大虾 bought at 39.90.
		assertEquals(2, goods.getAdapter().getCount());
		View row = goods.getAdapter().getView(1, null, goods);
		assertTrue(shows(row, "冷冻大虾") && shows(row, "x1") && shows(row, "￥39.90"));
		assertTrue(shows(goods, unpaid));
		assertTrue(shows(goods, "￥5.00"));
		assertTrue(shows(goods, "￥3.0"));
		// 39.90 of goods and 5 postage, less the coupon's 3
		assertTrue(shows(goods, "￥41.9"));
		assertTrue(shows(goods, "张三"));
		// The share button stays hidden on this unpaid order's detail.
		assertEquals(View.GONE, detail.findViewById(R.id.order_share_btn).getVisibility());

		// 查看订单 after paying opens the detail with only the id: it loads the order
		PayOrderSuccessActivity success = open(IntentFactory.paySuccess().setOrderSn(paid).build());
		success.findViewById(R.id.btn_detail).performClick();
		// Opens the screen that btn_detail started; it carries only the paid order's number.
		ListView byId = (ListView) open(shadowOf(success).getNextStartedActivity()).findViewById(R.id.list_all_goods);
		// Waits for both adapter entries, since this detail must first fetch the order by id.
		FreshApp.idleUntil(() -> byId.getAdapter().getCount() == 2);
		assertTrue(shows(byId.getAdapter().getView(1, null, byId), "鲜活鲫鱼 约600g") && shows(byId, "￥37.6"));
		// An unknown order id makes the detail show the "订单不存在" toast.
		open(IntentFactory.orderDetail().withOrderId("404").build());
		FreshApp.idleUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void shippingShowsTheServersRecords() throws Exception {
		// Adds a shipping record to stored order 1, the paid order, which is the only row of tab
		// 3.
		OrderApi.addRecord(server.state.orders.get(userId).getJSONObject(1), "商品已出库");
		OrderActivity orders = open(IntentFactory.order().setTab(3).build());
		rows(orders, 3);
		list(orders, 3).getChildAt(0).findViewById(R.id.order_item_shipping).performClick();
		ShippingActivity shipping = open(shadowOf(orders).getNextStartedActivity());
		ListView records = (ListView) shipping.findViewById(R.id.list_shipping_states);
		// Two records: the added one, then the one the order already had.
		FreshApp.idleUntil(() -> records.getChildCount() == 2);
		// The record added in this test is listed above "您的订单已提交".
		assertTrue(shows(records.getChildAt(0), "商品已出库"));
		assertTrue(shows(records.getChildAt(1), "您的订单已提交"));

		// An unknown order shows the toast and leaves the record list empty.
		ShippingActivity unknown = open(IntentFactory.shipping("404").build());
		FreshApp.idleUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, ((ListView) unknown.findViewById(R.id.list_shipping_states)).getCount());
		// The shipping detail link with no order closes straight away.
		assertTrue(open(IntentFactory.shippingDetail().build()).isFinishing());
	}
}
