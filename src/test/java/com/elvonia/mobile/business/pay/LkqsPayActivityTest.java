/*
 * Robolectric tests for the group-buy pages: LkqsPayActivity, which places the order, and
 * LkqsGoPayActivity, which pays one already placed. Setup starts a ShopServer, signs a new user in
 * by setting F.USER_ID and broadcasting the login action, then waits until ScreenInfo reports the
 * user as logged in. open() builds the confirm page for one shrimp spec from lenient JSON and
 * returns once the pay options have loaded. Each test seeds addresses or orders straight into
 * server.state, clicks buy, and checks the order the server stored. An Alipay payment ends with
 * the "支付未完成" toast and leaves the order unpaid.
 */
package com.elvonia.mobile.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvonia.hash.JsonParser;
import com.elvonia.mobile.application.LKApplication;
import com.elvonia.mobile.business.address.AddressMangagerActivity;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.common.UserSession;
import com.elvonia.mobile.data.HomeListData;
import com.elvonia.mobile.data.PayGoods;
import com.elvonia.mobile.intent.OrderIntent;
import com.elvonia.mobile.router.PageRouter;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.FreshApp;
import shopserver.MemberApi;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class LkqsPayActivityTest {
	private ShopServer server;
	private String userId;

	@Before
	public void signIn() throws Exception {
		server = new ShopServer().start();
		FreshApp.pointAt(server.url());
		userId = new MemberApi(server.state).addUser("13800000000", "secret1", "").getString("userId");
		// F.USER_ID is static, so stop() clears it after each test.
		F.USER_ID = userId; // as the login page signs in
		UserSession.getInstance();
		LKApplication.getInstance().sendBroadcast(new Intent("com.elvonia.login"));
		// The login broadcast is handled asynchronously, so no page is opened until the session
		// reports logged in.
		FreshApp.idleUntil(ScreenInfo::isLoggedIn);
	}

	@After
	public void stop() {
		F.USER_ID = "";
		server.stop();
	}

	/** The group-buy order page of 冷冻大虾 500g, bought alone. */
	private LkqsPayActivity open() {
		// JsonParser accepts unquoted keys and single quotes here. The single spec has price 39.90
		// and cost_price 49.90.
		HomeListData.GoodsBean.ListBean goods = JsonParser.fromJson("{base: {goods_name: '冷冻大虾', default_image: ''},"
				+ " specs: [{spec_id: '1011', price: '39.90', cost_price: '49.90'}], store: {store_id: '11', store_name: '丛台便利店'}}",
				HomeListData.GoodsBean.ListBean.class);
		// Builds the confirm-page intent through PageRouter for store 11, with buyType and tuanId
		// both "0".
		Intent intent = PageRouter.orderConfirmPage().goods(goods).storeId("11").buyType("0").tuanId("0").toIntent();
		LkqsPayActivity act = Robolectric.buildActivity(LkqsPayActivity.class, intent).setup().get();
		TextView count = (TextView) act.findViewById(R.id.pay_good_num);
		FreshApp.idleUntil(() -> "1".equals(count.getText().toString())); // the pay options have come
		return act;
	}

	@Test
	public void groupBuyOrderIsPlacedAndAlipayLeavesItUnpaid() throws Exception {
		// A single address, id 7, which the page is expected to fill in by itself.
		server.state.addresses.put(userId, new JSONArray().put(new JSONObject().put("addressId", 7).put("consignee", "张三")
				.put("mobile", "13800000000").put("address", "丛台路20号").put("cityId", "0310")));
		LkqsPayActivity act = open();
		assertEquals("丛台路20号", ((TextView) act.findViewById(R.id.address_edit)).getText().toString());

		act.findViewById(R.id.right_buy).performClick(); // Alipay is chosen at first
		FreshApp.idleUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));

		// Index 0 is the only order this test placed.
		JSONObject order = server.state.orders.get(userId).getJSONObject(0);
		assertEquals("未付款", order.getJSONObject("base").getString("state"));
		// The stored total is the spec's cost_price 49.90 rather than its price 39.90.
		assertEquals("49.90", order.getJSONObject("base").getString("totalPrice"));
		assertEquals("张三", order.getJSONObject("extmMsg").getString("consignee"));
		Intent next;
		// Skips other started screens until the order list link appears. getNextStartedActivity
		// returns null once none are left, so a missing link ends in a NullPointerException.
		do {
			next = shadowOf(act).getNextStartedActivity();
		} while (!"elvonia://order".equals(next.getDataString()));
		assertEquals(2, new OrderIntent(next).getOrderType()); // the unpaid orders
	}

	@Test
	public void addressRowOpensTheAddressListAndTheOrderGoesToTheAddressPicked() throws Exception {
		// Two addresses: 7 (the page's default) and 8 (the one picked below).
		server.state.addresses.put(userId, new JSONArray().put(new JSONObject().put("addressId", 7).put("consignee", "张三")
				.put("mobile", "13800000000").put("address", "丛台路20号").put("cityId", "0310"))
				.put(new JSONObject().put("addressId", 8).put("consignee", "李四").put("mobile", "13900000000")
						.put("address", "中华南大街1号").put("cityId", "0310")));
		LkqsPayActivity act = open();
		act.findViewById(R.id.choose_address_layout).performClick();
		// The address row starts its screen for a result, so the intent is kept for handing the
		// result back.
		Intent link = shadowOf(act).getNextStartedActivityForResult().intent;
		// Checks that the manifest maps the link to AddressMangagerActivity.
		assertEquals(AddressMangagerActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(link, 0).activityInfo.name);
		// The list is built from a copy of the link, so changes to its intent leave the link
		// passed to receiveResult untouched.
		AddressMangagerActivity list = Robolectric.buildActivity(AddressMangagerActivity.class, new Intent(link)).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.list);
		FreshApp.idleUntil(() -> rows.getAdapter() != null);
		// Row 0 is address 7 and row 1 is address 8.
		View held = rows.getAdapter().getView(0, null, rows), other = rows.getAdapter().getView(1, null, rows);
		assertEquals(View.VISIBLE, held.findViewById(R.id.parent_selected_mark).getVisibility()); // the page's address, 7
		assertEquals(View.INVISIBLE, other.findViewById(R.id.parent_selected_mark).getVisibility());

		// Picking row 1 sets the list's result; receiveResult then hands that result to the page
		// by hand.
		rows.performItemClick(other, 1, 1);
		shadowOf(act).receiveResult(link, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertEquals("中华南大街1号", ((TextView) act.findViewById(R.id.address_edit)).getText().toString());
		act.findViewById(R.id.right_buy).performClick();
		FreshApp.idleUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
		JSONObject extm = server.state.orders.get(userId).getJSONObject(0).getJSONObject("extmMsg");
		assertEquals("李四", extm.getString("consignee"));
		// The stored order names the phone field phoneMob, while the seeded address calls it
		// mobile.
		assertEquals("13900000000", extm.getString("phoneMob"));
	}

	@Test
	public void groupBuyOrderWithoutAnAddressIsRefused() {
		LkqsPayActivity act = open();
		act.findViewById(R.id.right_buy).performClick();
		// The toast is checked at once with no idle wait, and no order is stored.
		assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
		assertNull(server.state.orders.get(userId));
	}

	@Test
	public void placedGroupBuyOrderPaidByAlipayStaysUnpaid() throws Exception {
		// Seeds a placed, unpaid group-buy order SN2 for the pay page to pay.
		server.state.orders.put(userId, new JSONArray().put(new JSONObject()
				.put("base", new JSONObject().put("orderSnMain", "SN2").put("state", "未付款").put("totalPrice", "39.90"))));
		PayGoods goods = new PayGoods();
		goods.num = "1";
		goods.goodsName = "冷冻大虾";
		goods.goodsPrice = "39.90";
		// The pay page takes the goods, order number and store id as extras.
		Intent intent = new Intent(LKApplication.getInstance(), LkqsGoPayActivity.class)
				.putExtra("goods", goods).putExtra("orderSn", "SN2").putExtra("storeId", "11");
		LkqsGoPayActivity act = Robolectric.buildActivity(LkqsGoPayActivity.class, intent).setup().get();
		TextView total = (TextView) act.findViewById(R.id.pay_count);
		// The total is shown as "￥39.9", without the trailing zero of the stored "39.90".
		FreshApp.idleUntil(() -> "￥39.9".equals(total.getText().toString())); // the pay options have come

		act.findViewById(R.id.right_buy).performClick(); // Alipay is chosen at first
		FreshApp.idleUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
		// The Alipay attempt leaves the stored state at "未付款".
		assertEquals("未付款", server.state.orders.get(userId).getJSONObject(0).getJSONObject("base").getString("state"));
	}
}
