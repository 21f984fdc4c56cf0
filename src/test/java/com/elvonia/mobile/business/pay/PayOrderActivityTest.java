/*
 * Robolectric tests for the checkout page PayOrderActivity. Setup seeds a user with address 7, two
 * of spec 1011 in the cart (79.80) and two coupons. It signs the user in and sets a served city
 * and store, since the pay page needs a city. Tests open the page either from a cart order built
 * by cartOrder() or from a placed order's number, wait for the price to load, then pay by balance,
 * Alipay or WeChat. Afterwards they check the stored order, balance, cart and coupons, and the
 * screen started next.
 */
package com.elvonia.mobile.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.mobile.application.LKApplication;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.common.UserSession;
import com.elvonia.mobile.data.CartOrderMsg;
import com.elvonia.mobile.data.Configuration;
import com.elvonia.mobile.data.RegionInfoPlusCityIdAndName;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.mobile.intent.OrderIntent;
import com.elvonia.mobile.widget.CheckboxItem;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;
import com.ellatra.mobile.taocz.wxapi.WXPayEntryActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import shopserver.FreshApp;
import shopserver.MemberApi;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PayOrderActivityTest {
	private ShopServer server;
	private String userId;

	@Before
	public void signIn() throws Exception {
		server = new ShopServer().start();
		FreshApp.pointAt(server.url());
		userId = new MemberApi(server.state).addUser("13800000000", "secret1", "").getString("userId");
		server.state.addresses.put(userId, new JSONArray().put(new JSONObject().put("addressId", 7).put("consignee", "张三")
				.put("mobile", "13800000000").put("address", "丛台路20号").put("cityId", "0310")));
		server.state.carts.put(userId, new JSONObject().put("1011", 2)); // 79.80, no postage
		// Both coupons apply to 79.80: id 5 takes off 10 from 50 up, and id 6 takes off 5 from 30
		// up.
		server.state.coupons.put(userId, new JSONArray()
				.put(new JSONObject().put("couponId", 5).put("couponName", "满50减10").put("money", "10").put("minAmount", 50))
				.put(new JSONObject().put("couponId", 6).put("couponName", "满30减5").put("money", "5").put("minAmount", 30)));
		F.USER_ID = userId; // as the login page signs in
		UserSession.getInstance();
		LKApplication.getInstance().sendBroadcast(new Intent("com.elvonia.login"));
		FreshApp.idleUntil(ScreenInfo::isLoggedIn);
		// the city the app serves (the pay page sends the user to log in without one)
		RegionInfoPlusCityIdAndName city = new RegionInfoPlusCityIdAndName();
		city.cityId = "0310";
		city.cityName = "邯郸";
		Configuration configuration = new Configuration();
		configuration.cityList = new ArrayList<RegionInfoPlusCityIdAndName>(Arrays.asList(city));
		// Installs the configuration listing city 0310, then selects that city and store 11 for
		// the pay page.
		ScreenInfo.getConfigManager().setConfiguration(configuration);
		ScreenInfo.cityStore.select("0310");
		ScreenInfo.setStoreId("11");
	}

	@After
	public void stop() {
		F.USER_ID = "";
		server.stop();
	}

	/**
	 * A cart order matching the seeded data: address 7, store 11, city 310 as an int, one delivery
	 * slot and no booking slots.
	 */
	private static CartOrderMsg cartOrder() {
		CartOrderMsg msg = new CartOrderMsg();
		msg.addressId = 7;
		msg.storeId = "11";
		msg.cityId = 310;
		msg.shippingTimes = new CartOrderMsg.ShippingTimes();
		msg.shippingTimes.material = Arrays.asList("2026-12-18 09:00-12:00");
		msg.shippingTimes.booking = new ArrayList<>();
		return msg;
	}

	/**
	 * Returns the first ListView found depth-first under view, or null when there is none.
	 */
	private static ListView findList(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			ListView list = findList(((ViewGroup) view).getChildAt(i));
			if (list != null) {
				return list;
			}
		}
		return null;
	}

	@Test
	public void checkoutWithAChosenCouponCommitsTheOrderAndAlipayLeavesItUnpaid() throws Exception {
		server.state.users.get(userId).put("vcount", 10); // short of the order: Alipay pays the rest
		Intent intent = IntentFactory.payOrder(cartOrder()).build();
		PayOrderActivity act = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
		TextView price = (TextView) act.findViewById(R.id.cont_pay).findViewById(R.id.price);
		// 79.80 less coupon 5's 10 gives 69.80.
		FreshApp.idleUntil(() -> "¥69.80".equals(price.getText().toString())); // the best coupon first

		// the coupon list answers the other coupon
		act.findViewById(R.id.cont_conpon).performClick();
		// The coupon row starts its screen for a result; the intent is kept to route the answer
		// back.
		Intent couponLink = shadowOf(act).getNextStartedActivityForResult().intent;
		assertEquals("elvonia://couponlist", couponLink.getDataString());
		CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class, new Intent(couponLink)).setup().get();
		ListView rows = findList(coupons.getWindow().getDecorView());
		// Waits until the adapter exists and holds 3 entries.
		FreshApp.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
		// Position 2 is the 满30减5 coupon, as the name asserted below shows. Clicking it finishes
		// the list with that choice.
		rows.performItemClick(null, 2, 2);
		assertTrue(coupons.isFinishing());
		shadowOf(act).receiveResult(couponLink, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
		// 79.80 less coupon 6's 5 gives 74.80.
		FreshApp.idleUntil(() -> "¥74.80".equals(price.getText().toString()));
		assertEquals("满30减5", ((TextView) act.findViewById(R.id.conpon_name)).getText().toString());

		CheckboxItem aliPay = (CheckboxItem) act.findViewById(R.id.item_ali_pay);
		aliPay.performClick();
		// Turns on paying from the balance of 10 alongside Alipay.
		act.findViewById(R.id.item_money).performClick();
		((EditText) act.findViewById(R.id.input_comment)).setText("请放门口");
		act.findViewById(R.id.submit).performClick();
		FreshApp.idleUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));

		JSONObject order = server.state.orders.get(userId).getJSONObject(0);
		assertEquals("未付款", order.getJSONObject("base").getString("state"));
		assertEquals(10, server.state.users.get(userId).getDouble("vcount"), 0.001); // kept for the unpaid order
		assertEquals("74.80", order.getJSONObject("base").getString("totalPrice"));
		assertEquals("请放门口", order.getJSONObject("base").getString("postscript"));
		// The quantity of 2 comes from the cart.
		assertEquals(2, order.getJSONArray("goodsList").getJSONObject(0).getInt("quantity"));
		// Committing the order empties the cart.
		assertEquals("{}", server.state.carts.get(userId).toString());
		// Coupon index 1, id 6, is the one marked as used.
		assertTrue(server.state.coupons.get(userId).getJSONObject(1).optBoolean("used"));
		// the unpaid order is shown in the unpaid tab of the order list
		Intent next;
		// Skips started screens until the order list link appears, as the order type check needs
		// it.
		do {
			next = shadowOf(act).getNextStartedActivity();
		} while (!"elvonia://order".equals(next.getDataString()));
		assertEquals(2, new OrderIntent(next).getOrderType());
		assertTrue(act.isFinishing());
	}

	@Test
	public void payingAPlacedOrderByWeChatLeavesItUnpaid() throws Exception {
		// Seeds order SN1: 39.90 of goods plus 5.00 shipping with no discount, so the total is
		// 44.90.
		server.state.orders.put(userId, new JSONArray().put(new JSONObject()
				.put("goodsList", new JSONArray().put(new JSONObject().put("goodsName", "冷冻大虾 500g").put("price", "39.90").put("quantity", 1)))
				.put("base", new JSONObject().put("orderSnMain", "SN1").put("state", "未付款").put("totalPrice", "44.90")
						.put("shippingFee", "5.00").put("discount", "0.00"))));
		// Opens the page by order number only, so it must load the order before showing a price.
		PayOrderActivity act = Robolectric.buildActivity(PayOrderActivity.class, IntentFactory.payOrderById("SN1").build()).setup().get();
		TextView price = (TextView) act.findViewById(R.id.cont_pay).findViewById(R.id.price);
		FreshApp.idleUntil(() -> "¥44.90".equals(price.getText().toString()));

		act.findViewById(R.id.submit).performClick(); // WeChat is the payment chosen at first
		// The WeChat hand-off starts a screen, so this waits for one.
		FreshApp.idleUntil(() -> shadowOf(act).peekNextStartedActivity() != null);
		// WeChat answers through the app's entry page
		Intent answer = shadowOf(act).getNextStartedActivity();
		assertTrue(answer.getComponent().getClassName().endsWith(".wxapi.WXPayEntryActivity"));
		// Building the entry page delivers WeChat's answer. Here that answer is a failure, so the
		// pay page closes with the retry toast.
		Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
		FreshApp.idleUntil(act::isFinishing);
		assertEquals("支付失败,请重试", ShadowToast.getTextOfLatestToast());
		assertEquals("未付款", server.state.orders.get(userId).getJSONObject(0).getJSONObject("base").getString("state"));
	}

	@Test
	public void aBalanceThatCoversTheOrderPaysItAndTheSuccessPageOffersItsShare() throws Exception {
		// A balance of 100 covers the 69.80 order on its own.
		server.state.users.get(userId).put("vcount", 100);
		PayOrderActivity act = Robolectric.buildActivity(PayOrderActivity.class, IntentFactory.payOrder(cartOrder()).build()).setup().get();
		TextView price = (TextView) act.findViewById(R.id.cont_pay).findViewById(R.id.price);
		FreshApp.idleUntil(() -> "¥69.80".equals(price.getText().toString()));
		act.findViewById(R.id.item_money).performClick();
		act.findViewById(R.id.submit).performClick();
		FreshApp.idleUntil(act::isFinishing);

		assertEquals("待发货", server.state.orders.get(userId).getJSONObject(0).getJSONObject("base").getString("state"));
		// 100 less 69.80 leaves 30.20.
		assertEquals(30.2, server.state.users.get(userId).getDouble("vcount"), 0.001);
		Intent success = shadowOf(act).getNextStartedActivity();
		assertEquals("elvonia://paysuccess", success.getDataString());
		PayOrderSuccessActivity done = Robolectric.buildActivity(PayOrderSuccessActivity.class, success).setup().get();
		View share = done.findViewById(R.id.cont_share);
		// The share section is hidden until the success page has loaded, so this waits for it to
		// become visible.
		FreshApp.idleUntil(() -> share.getVisibility() == View.VISIBLE);
	}
}
