package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The order calls of the mobile stack (app=api.order): the user's orders of {@link State#orders}
 * (placed through CartApi) by kind, page by page and newest first; one by its sn; cancelling an
 * unpaid one; its shipping records. An order's records are its placing (at its addTime) and those
 * kept on it in "shippingList" ({description, creatTime}, oldest first), which the cancel and
 * delivery add to.
 */
public class OrderApi {
	private final State state;

	public OrderApi(State state) {
		this.state = state;
	}

	/** Orders of a kind (flag): 2 unpaid, 3 paid and not yet received, else all. */
	static boolean ofKind(JSONObject base, String flag) {
		String s = base.optString("state");
		if ("2".equals(flag)) return "未付款".equals(s);
		if ("3".equals(flag)) return "待发货".equals(s) || "已发货".equals(s);
		return true;
	}

	private JSONArray orders(Call call) {
		String userId = call.param("userId");
		if (userId == null || !state.users.containsKey(userId)) return null;
		JSONArray orders = state.orders.get(userId);
		return orders == null ? new JSONArray() : orders;
	}

	private static JSONObject find(JSONArray orders, String field, String sn) throws Exception {
		for (int i = 0; orders != null && i < orders.length(); i++) {
			if (orders.getJSONObject(i).getJSONObject("base").optString(field).equals(sn)) return orders.getJSONObject(i);
		}
		return null;
	}

	public Object order_orderList(Call call) throws Exception {
		JSONArray orders = orders(call);
		if (orders == null) return MobileApi.fail(400, "请先登录");
		int page = Integer.parseInt(call.param("page")), per = Integer.parseInt(call.param("page_per"));
		JSONArray list = new JSONArray();
		int seen = 0;
		for (int i = orders.length() - 1; i >= 0 && list.length() < per; i--) {
			JSONObject order = orders.getJSONObject(i);
			if (ofKind(order.getJSONObject("base"), call.param("flag")) && seen++ >= (page - 1) * per) list.put(view(call, order));
		}
		return MobileApi.ok(new JSONObject().put("orderList", list));
	}

	/**
	 * An order as the app reads it: totalPrice before the discount (the app takes the discount
	 * off), the latest shipping record, the arrival code ("" when none) and, once paid, its share.
	 */
	private static JSONObject view(Call call, JSONObject order) throws Exception {
		JSONObject view = new JSONObject(order.toString());
		JSONObject base = view.getJSONObject("base");
		base.put("totalPrice", CartApi.money(base.getDouble("totalPrice") + base.getDouble("discount")));
		base.put("arrivalCode", base.optString("arrivalCode"));
		view.remove("shippingList");
		view.put("shippingmsg", records(order).get(0));
		if (ofKind(base, "3")) {
			String sn = base.getString("orderSnMain"), image = call.base + "/img/goods.png";
			view.put("share", new JSONObject().put("title", "我在小店下单啦").put("icon", image).put("url", call.base + "/order/" + sn)
					.put("content", "订单" + sn + "，共" + order.getJSONArray("goodsList").length() + "件商品"));
		}
		return view;
	}

	/** An order's shipping records, newest first. */
	static JSONArray records(JSONObject order) throws Exception {
		JSONArray records = new JSONArray();
		JSONArray kept = order.optJSONArray("shippingList");
		for (int i = kept == null ? -1 : kept.length() - 1; i >= 0; i--) records.put(kept.get(i));
		return records.put(new JSONObject().put("description", "您的订单已提交").put("creatTime", order.getJSONObject("base").getString("addTime")));
	}

	/** Adds a record to an order (what its cancel or its delivery reports). */
	public static void addRecord(JSONObject order, String description) throws Exception {
		if (!order.has("shippingList")) order.put("shippingList", new JSONArray());
		order.getJSONArray("shippingList").put(new JSONObject().put("description", description)
				.put("creatTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date())));
	}

	/** One order as the list shows it (the detail opened with only its id). */
	public Object order_orderDetail(Call call) throws Exception {
		JSONArray orders = orders(call);
		if (orders == null) return MobileApi.fail(400, "请先登录");
		JSONObject order = find(orders, "orderSnMain", call.param("orderSnMain"));
		return order == null ? MobileApi.fail(404, "订单不存在") : MobileApi.ok(view(call, order));
	}

	/** Cancels an unpaid order; the answer is the message the app shows. */
	public Object order_cancelOrder(Call call) throws Exception {
		JSONArray orders = orders(call);
		if (orders == null) return MobileApi.fail(400, "请先登录");
		JSONObject order = find(orders, "orderSnMain", call.param("orderSnMain"));
		if (order == null) return MobileApi.fail(404, "订单不存在");
		JSONObject base = order.getJSONObject("base");
		if (!"未付款".equals(base.getString("state"))) return MobileApi.fail(400, "订单已支付或已取消，不能取消");
		base.put("state", "已取消");
		addRecord(order, "订单已取消");
		return MobileApi.ok("订单已取消");
	}

	public Object order_getShippingInfo(Call call) throws Exception {
		JSONArray orders = orders(call);
		if (orders == null) return MobileApi.fail(400, "请先登录");
		JSONObject order = find(orders, "taoOrderSn", call.param("taoOrderSn"));
		if (order == null) return MobileApi.fail(404, "订单不存在");
		return MobileApi.ok(new JSONObject().put("shippingList", records(order)));
	}
}
