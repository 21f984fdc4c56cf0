/*
 * Fixture for the order tests. start runs a ShopServer, points the app at it, registers user u1 in
 * the server state and makes u1 the app's current user. add builds an order from specs already in
 * the server data and appends it to u1's order array. shipped appends tracking messages to an
 * order. add reads server.state, so start must come first, and array positions follow the order of
 * the add calls.
 */
package com.ellatra.mobile.taocz.act;

import com.ellatra.mobile.taocz.F;

import org.json.JSONArray;
import org.json.JSONObject;

import shopserver.FreshApp;
import shopserver.ShopServer;

/** Test data: a started server with user u1 logged in, and orders and coupons put in its state. */
class Orders {
	static ShopServer start() throws Exception {
		ShopServer server = new ShopServer().start();
		FreshApp.pointAt(server.url());
		server.state.users.put("u1", new JSONObject().put("userId", "u1"));
		// F.USER_ID is static and lives on into later tests in the same process.
		F.USER_ID = "u1";
		return server;
	}

	/** Adds an order of u1 holding quantity of each spec, with shipping messages newest first. */
	static JSONObject add(ShopServer server, String sn, String state, String addTime, Object... specQuantity) throws Exception {
		// specQuantity alternates a spec id (a String) with its quantity. For example "2021", 2,
		// "1011", 1 gives two goods entries. An odd count of arguments makes the read of i + 1 run
		// past the end.
		JSONArray goods = new JSONArray();
		for (int i = 0; i < specQuantity.length; i += 2) {
			// The spec's goodsId and price are copied from the server's spec record, so an order's
			// goods match the catalogue.
			JSONObject spec = server.state.find("specs", "id", (String) specQuantity[i]);
			goods.put(new JSONObject().put("goodsId", spec.getString("goodsId")).put("specId", spec.getString("id"))
					.put("quantity", specQuantity[i + 1]).put("price", spec.getString("price")));
		}
		// Every other field is fixed, so all orders show the same totals whatever their goods.
		JSONObject order = new JSONObject().put("taoOrderSn", sn).put("orderSnMain", "M" + sn).put("state", state)
				.put("payType", "货到付款").put("addTime", addTime).put("totalPrice", "64.90").put("goodsAmount", "59.90")
				.put("shippingFee", "5.00").put("discount", "0.00").put("shipping", "今天 14:00-16:00")
				.put("shippingType", "送货上门").put("shippingName", "丛台便利店").put("invoiceHeader", "")
				.put("consignee", "张三").put("phoneMob", "13800000000").put("address", "丛台路18号")
				.put("goods", goods).put("shippingList", new JSONArray());
		JSONArray orders = server.state.orders.get("u1");
		// u1's order array is created on the first add and reused after that.
		if (orders == null) server.state.orders.put("u1", orders = new JSONArray());
		orders.put(order);
		return order;
	}

	/**
	 * The arguments come as description and time pairs and are appended in the order given, under
	 * the key names "description" and "creatTime".
	 */
	static void shipped(JSONObject order, String... descriptionThenTime) throws Exception {
		for (int i = 0; i < descriptionThenTime.length; i += 2) {
			order.getJSONArray("shippingList").put(new JSONObject().put("description", descriptionThenTime[i])
					.put("creatTime", descriptionThenTime[i + 1]));
		}
	}
}
