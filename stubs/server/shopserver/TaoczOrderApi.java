package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The framework method ids of the taocz order, logistics, coupon and bought-list screens, answered
 * from the shared {@link State}. JSON replies are {code:"0", error_msg, result}; CANCELORDER answers
 * a protobuf Retn.Msg_Retn.
 * <p>
 * An order in state.orders (user id -> newest last) is a JSONObject: taoOrderSn, orderSnMain,
 * state (the text shown: 未审核, 未付款, 已审核, 配送中, 已收货, 已取消), payType, addTime,
 * totalPrice, goodsAmount, shippingFee, discount, shipping (delivery time), shippingType,
 * shippingName, invoiceHeader, consignee, phoneMob, address, couponId, goods [{goodsId, specId,
 * quantity, price}] and shippingList [{description, creatTime}] (newest first). A coupon in
 * state.coupons (user id -> list) is {couponId, couponName, commoncode, money, endTime, couponMsg,
 * cityId (optional), used}. MdxApi hands it the calls it {@link #has}.
 */
public class TaoczOrderApi implements Api {
	/** Coupons one user may use on one day. */
	static final int COUPONS_PER_DAY = 1;
	private final State state;

	public TaoczOrderApi(State state) {
		this.state = state;
	}

	/** Whether this family answers the method id. */
	static boolean has(String name) {
		for (Method m : TaoczOrderApi.class.getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == 1 && m.getParameterTypes()[0] == Call.class) return true;
		}
		return false;
	}

	@Override
	public Object answer(Call call) throws Exception {
		String name = call.path.substring(call.path.lastIndexOf('/') + 1);
		return getClass().getMethod(name, Call.class).invoke(this, call);
	}

	static JSONObject ok(Object result) throws Exception {
		return new JSONObject().put("code", "0").put("error_msg", "").put("result", result);
	}

	static JSONObject fail(String msg) throws Exception {
		return new JSONObject().put("code", "1").put("error_msg", msg).put("result", "");
	}

	JSONArray orders(String userId) {
		JSONArray list = state.orders.get(userId);
		return list == null ? new JSONArray() : list;
	}

	JSONObject order(String userId, String sn) throws Exception {
		JSONArray list = orders(userId);
		for (int i = 0; i < list.length(); i++) {
			if (list.getJSONObject(i).optString("taoOrderSn").equals(sn)) return list.getJSONObject(i);
		}
		return null;
	}

	/** One goods line of an order, with the catalogue's name, spec name and image. */
	JSONObject goodsLine(Call call, JSONObject line) throws Exception {
		JSONObject spec = state.find("specs", "id", line.optString("specId"));
		JSONObject goods = state.find("goods", "id", line.optString("goodsId"));
		return new JSONObject().put("image", goods == null ? "" : call.base + "/img/" + goods.optString("image"))
				.put("goods_name", goods == null ? "" : goods.optString("name"))
				.put("spec_name", spec == null ? "" : spec.optString("name"))
				.put("price", line.optString("price")).put("num", line.optString("quantity"))
				.put("spec_id", line.optString("specId")).put("item_id", line.optString("goodsId"))
				.put("goods_id", line.optString("goodsId")).put("flag", line.optString("flag", "1"));
	}

	JSONArray goodsList(Call call, JSONObject order) throws Exception {
		JSONArray out = new JSONArray();
		JSONArray goods = order.optJSONArray("goods");
		for (int i = 0; goods != null && i < goods.length(); i++) out.put(goodsLine(call, goods.getJSONObject(i)));
		return out;
	}

	/** The newest shipping message, or "" when there is none. */
	static Object shippingMsg(JSONObject order) throws Exception {
		JSONArray list = order.optJSONArray("shippingList");
		if (list == null || list.length() == 0) return "";
		JSONObject m = list.getJSONObject(0);
		return new JSONObject().put("description", m.optString("description")).put("creattime", m.optString("creatTime"));
	}

	/** The user's orders, newest first, page_per a page: order_count is the count of all. */
	public Object Orderlist(Call call) throws Exception {
		JSONArray all = orders(call.param("user_id"));
		int per = Integer.parseInt(call.param("page_per"));
		int page = Integer.parseInt(call.param("page"));
		JSONArray list = new JSONArray();
		for (int i = all.length() - 1 - (page - 1) * per, n = 0; i >= 0 && n < per; i--, n++) {
			JSONObject o = all.getJSONObject(i);
			JSONObject base = new JSONObject().put("order_sn_main", o.optString("orderSnMain"))
					.put("source", "android").put("state", o.optString("state")).put("pay_type", o.optString("payType"))
					.put("add_time", o.optString("addTime")).put("is_order", "1").put("tao_order_sn", o.optString("taoOrderSn"))
					.put("pay_status", "未付款".equals(o.optString("state")) ? "0" : "1")
					.put("isshouhuo", "已收货".equals(o.optString("state")) ? "1" : "0")
					.put("total_price", o.optString("totalPrice")).put("shipping_fee", o.optString("shippingFee"))
					.put("package_status", o.optString("state")).put("shipping", o.optString("shipping"));
			list.put(new JSONObject().put("base", base).put("shippingmsg", shippingMsg(o)).put("goods_list", goodsList(call, o)));
		}
		return ok(new JSONObject().put("order_count", String.valueOf(all.length())).put("order_list", list));
	}

	/** One order of the user: amounts, goods, newest shipping message and consignee. */
	public Object Orderinfo(Call call) throws Exception {
		JSONObject o = order(call.param("user_id"), call.param("tao_order_sn"));
		if (o == null) return fail("订单不存在");
		JSONObject base = new JSONObject().put("state", o.optString("state")).put("tao_order_sn", o.optString("taoOrderSn"))
				.put("order_sn_main", o.optString("orderSnMain")).put("total_price", o.optString("totalPrice"))
				.put("pay_type", o.optString("payType")).put("shipping", o.optString("shipping"))
				.put("goods_amout", o.optString("goodsAmount")).put("discount", o.optString("discount"))
				.put("shipping_fee", o.optString("shippingFee")).put("shippingtype", o.optString("shippingType"))
				.put("total_amout", o.optString("totalPrice")).put("invoice_header", o.optString("invoiceHeader"));
		JSONObject extm = new JSONObject().put("consignee", o.optString("consignee"))
				.put("phone_mob", o.optString("phoneMob")).put("address", o.optString("address"));
		return ok(new JSONObject().put("base", base).put("goods_list", goodsList(call, o))
				.put("shippingmsg", shippingMsg(o)).put("extm_msg", extm));
	}

	/** The shipping messages of an order, found by its sn among all users' orders. */
	public Object Shippingmsg(Call call) throws Exception {
		String sn = call.param("tao_order_sn");
		for (String user : state.orders.keySet()) {
			JSONObject o = order(user, sn);
			if (o == null) continue;
			JSONArray list = new JSONArray();
			JSONArray msgs = o.optJSONArray("shippingList");
			for (int i = 0; msgs != null && i < msgs.length(); i++) {
				list.put(new JSONObject().put("description", msgs.getJSONObject(i).optString("description"))
						.put("creattime", msgs.getJSONObject(i).optString("creatTime")));
			}
			return ok(new JSONObject().put("shipping_name", o.optString("shippingName"))
					.put("pay_type", o.optString("payType")).put("shipping_list", list));
		}
		return fail("订单不存在");
	}

	/** Cancels an order not yet reviewed or paid; answers Retn (errorCode 0 = cancelled). */
	public Object CANCELORDER(Call call) throws Exception {
		JSONObject o = order(call.param("uid"), call.param("oid"));
		if (o == null) return MdxApi.retn(1, "订单不存在");
		if (!"未审核".equals(o.optString("state")) && !"未付款".equals(o.optString("state"))) {
			return MdxApi.retn(2, "该订单不能取消");
		}
		o.put("state", "已取消");
		return MdxApi.retn(0, "");
	}

	/**
	 * Adds goods to the user's cart: parameter is a JSON array of {spec_id, flag, num}, sent
	 * percent-encoded. Nothing is added when one of the specs is unknown or sold out.
	 */
	public Object Cartaddmulti(Call call) throws Exception {
		String p = call.param("parameter");
		JSONArray lines = new JSONArray(p.startsWith("%") ? URLDecoder.decode(p, StandardCharsets.UTF_8) : p);
		for (int i = 0; i < lines.length(); i++) {
			JSONObject spec = state.find("specs", "id", lines.getJSONObject(i).optString("spec_id"));
			if (spec == null) return fail("商品不存在");
			if (spec.optInt("stock") <= 0) return fail(state.find("goods", "id", spec.optString("goodsId")).optString("name") + "已售罄");
		}
		String user = call.param("user_id");
		JSONObject cart = state.carts.get(user);
		if (cart == null) state.carts.put(user, cart = new JSONObject());
		for (int i = 0; i < lines.length(); i++) {
			String spec = lines.getJSONObject(i).optString("spec_id");
			cart.put(spec, cart.optInt(spec) + Integer.parseInt(lines.getJSONObject(i).optString("num", "1")));
		}
		return new JSONObject().put("code", "0").put("error_msg", "");
	}

	/**
	 * The user's unused, unexpired coupons of the city. can_use is "0" once the user has used
	 * COUPONS_PER_DAY coupons on orders placed today (cancelled orders aside).
	 */
	public Object couponslist(Call call) throws Exception {
		String user = call.param("user_id");
		String city = call.param("cityid");
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		int usedToday = 0;
		JSONArray orders = orders(user);
		for (int i = 0; i < orders.length(); i++) {
			JSONObject o = orders.getJSONObject(i);
			if (o.optString("addTime").startsWith(now.substring(0, 10)) && !o.optString("couponId").isEmpty()
					&& !"已取消".equals(o.optString("state"))) usedToday++;
		}
		JSONArray list = new JSONArray();
		JSONArray coupons = state.coupons.get(user);
		for (int i = 0; coupons != null && i < coupons.length(); i++) {
			JSONObject c = coupons.getJSONObject(i);
			if (c.optBoolean("used") || c.optString("endTime").compareTo(now) < 0) continue;
			if (city != null && !c.optString("cityId", city).equals(city)) continue;
			list.put(new JSONObject().put("coupon_name", c.optString("couponName")).put("commoncode", c.optString("commoncode"))
					.put("money", c.optString("money")).put("endtime", c.optString("endTime"))
					.put("coupon_msg", c.optString("couponMsg")).put("coupon_id", c.optString("couponId")));
		}
		boolean canUse = usedToday < COUPONS_PER_DAY;
		return ok(new JSONObject().put("can_use", canUse ? "1" : "0").put("everyday_num", String.valueOf(COUPONS_PER_DAY))
				.put("everyday_msg", canUse ? "" : "每天限用" + COUPONS_PER_DAY + "张优惠券").put("recommend", new JSONArray())
				.put("coupon_list", list));
	}

	/**
	 * The goods the user has received (orders 已收货), one line a spec with the quantity bought,
	 * at today's price; is_can_buy is "0" when the spec is sold out.
	 */
	public Object Purchasedlist(Call call) throws Exception {
		JSONObject bought = new JSONObject();
		JSONArray orders = orders(call.param("user_id"));
		for (int i = orders.length() - 1; i >= 0; i--) {
			JSONObject o = orders.getJSONObject(i);
			if (!"已收货".equals(o.optString("state"))) continue;
			JSONArray goods = o.getJSONArray("goods");
			for (int j = 0; j < goods.length(); j++) {
				String spec = goods.getJSONObject(j).optString("specId");
				bought.put(spec, bought.optInt(spec) + goods.getJSONObject(j).optInt("quantity"));
			}
		}
		JSONArray list = new JSONArray();
		for (String specId : bought.keySet()) {
			JSONObject spec = state.find("specs", "id", specId);
			if (spec == null) continue;
			JSONObject goods = state.find("goods", "id", spec.optString("goodsId"));
			list.put(new JSONObject().put("image", call.base + "/img/" + goods.optString("image"))
					.put("goods_name", goods.optString("name")).put("is_can_buy", spec.optInt("stock") > 0 ? "1" : "0")
					.put("price", spec.optString("price")).put("num", String.valueOf(bought.getInt(specId)))
					.put("spec_id", specId).put("goods_id", goods.optString("id")).put("flag", "1")
					.put("amountlimit", String.valueOf(spec.optInt("limitCount"))));
		}
		return ok(new JSONObject().put("list", list));
	}
}
