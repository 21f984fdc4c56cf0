package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * Scan and go, the store list with filters and push tokens, registered in MobileApi's
 * families: a shop by the code of its QR sign (catalogue "scanShops"), the scan-and-go cart of a
 * user in a shop ({@link State#scanCarts}: goods by bar code, "barcodes"), the cart placed as an
 * unpaid order in {@link State#orders} (the order shape CartApi pays), the service stores of a
 * category by distance and filters ("serviceStores"), and push registrations
 * ({@link State#pushTokens}).
 */
public class ScanApi {
	private final State state;

	public ScanApi(State state) {
		this.state = state;
	}

	/** The shop whose sign carries dian_str; an unknown code is refused. */
	public Object scan_getDianInfo(Call call) throws Exception {
		JSONObject sign = state.find("scanShops", "code", call.param("dian_str"));
		if (sign == null) return MobileApi.fail(404, "无效的店铺二维码");
		JSONObject store = state.find("stores", "id", sign.getString("storeId"));
		return MobileApi.ok(new JSONObject().put("dian_id", store.getString("id")).put("dian_name", store.getString("name")));
	}

	private JSONObject cart(Call call) {
		synchronized (state.scanCarts) {
			String key = call.param("userId") + "/" + call.param("dian_id");
			if (!state.scanCarts.containsKey(key)) state.scanCarts.put(key, new JSONObject());
			return state.scanCarts.get(key);
		}
	}

	/** The cart as the app reads it: lines (goods_id is the spec) and their amount. */
	private JSONObject answer(JSONObject cart) throws Exception {
		JSONArray list = new JSONArray();
		double amount = 0;
		for (Iterator<String> it = cart.keys(); it.hasNext(); ) {
			String specId = it.next();
			JSONObject spec = state.find("specs", "id", specId);
			JSONObject goods = state.find("goods", "id", spec.getString("goodsId"));
			int quantity = cart.getInt(specId);
			amount += Double.parseDouble(spec.getString("price")) * quantity;
			list.put(new JSONObject().put("goods_id", specId).put("goods_name", goods.getString("name") + " " + spec.getString("name"))
					.put("quantity", String.valueOf(quantity)).put("price", spec.getString("price")));
		}
		return MobileApi.ok(new JSONObject().put("list", list).put("amount", CartApi.money(amount)));
	}

	private static JSONObject refused(Call call) throws Exception {
		if (call.param("userId") == null) return MobileApi.fail(303, "请先登录");
		if (call.param("dian_id") == null) return MobileApi.fail(400, "请先扫描店内二维码");
		return null;
	}

	public Object scan_getScanCart(Call call) throws Exception {
		JSONObject refused = refused(call);
		return refused != null ? refused : answer(cart(call));
	}

	/** One more of the goods of bar code bn, if the shop sells it and has it in stock. */
	public Object scan_addScanGoods(Call call) throws Exception {
		JSONObject refused = refused(call);
		if (refused != null) return refused;
		JSONObject code = state.find("barcodes", "code", call.param("bn"));
		JSONObject spec = code == null ? null : state.find("specs", "id", code.getString("specId"));
		if (spec == null || !state.find("goods", "id", spec.getString("goodsId")).getString("storeId").equals(call.param("dian_id"))) {
			return MobileApi.fail(404, "本店没有这个商品");
		}
		return change(call, spec, 1);
	}

	/** Changes a line by quantity; at 0 or below the line leaves the cart. */
	public Object scan_updateScanCart(Call call) throws Exception {
		JSONObject refused = refused(call);
		if (refused != null) return refused;
		JSONObject spec = state.find("specs", "id", call.param("goods_id"));
		if (spec == null || !cart(call).has(spec.getString("id"))) return MobileApi.fail(404, "购物车中没有这个商品");
		return change(call, spec, Integer.parseInt(call.param("quantity")));
	}

	private Object change(Call call, JSONObject spec, int by) throws Exception {
		JSONObject cart = cart(call);
		int quantity = cart.optInt(spec.getString("id")) + by;
		if (quantity > spec.getInt("stock")) return MobileApi.fail(400, "库存不足");
		if (quantity <= 0) cart.remove(spec.getString("id"));
		else cart.put(spec.getString("id"), quantity);
		return answer(cart);
	}

	/** Places the shop's scan cart as an unpaid order picked up in the shop; the cart empties. */
	public Object scan_beScanOrder(Call call) throws Exception {
		JSONObject refused = refused(call);
		if (refused != null) return refused;
		JSONObject cart = cart(call);
		if (cart.length() == 0) return MobileApi.fail(400, "请选择商品");
		JSONObject store = state.find("stores", "id", call.param("dian_id"));
		JSONArray lines = new JSONArray();
		double total = 0;
		for (Iterator<String> it = cart.keys(); it.hasNext(); ) {
			JSONObject spec = state.find("specs", "id", it.next());
			JSONObject goods = state.find("goods", "id", spec.getString("goodsId"));
			int quantity = cart.getInt(spec.getString("id"));
			total += Double.parseDouble(spec.getString("price")) * quantity;
			lines.put(new JSONObject().put("specId", spec.getString("id")).put("goodsId", goods.getString("id"))
					.put("goodsName", goods.getString("name") + " " + spec.getString("name"))
					.put("goodsImage", call.base + "/img/" + goods.getString("image")).put("price", spec.getString("price"))
					.put("pricePurchase", spec.getString("price")).put("quantity", quantity));
		}
		JSONArray orders;
		synchronized (state.orders) {
			if (!state.orders.containsKey(call.param("userId"))) state.orders.put(call.param("userId"), new JSONArray());
			orders = state.orders.get(call.param("userId"));
		}
		String sn = new SimpleDateFormat("yyMMddHHmmss", Locale.US).format(new Date()) + (1000 + orders.length());
		orders.put(new JSONObject().put("goodsList", lines)
				.put("base", new JSONObject().put("orderSnMain", sn).put("taoOrderSn", sn).put("state", "未付款")
						.put("totalPrice", CartApi.money(total)).put("shippingFee", CartApi.money(0)).put("discount", CartApi.money(0))
						.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()))
						.put("shipTime", "").put("payType", "在线支付").put("isOrder", 1).put("source", "scan"))
				.put("extmMsg", new JSONObject().put("address", store.getString("name") + " " + store.getString("address"))
						.put("consignee", "").put("phoneMob", "")));
		cart.keySet().clear();
		return MobileApi.ok(new JSONObject().put("order_sn_main", sn).put("order_id", sn).put("money", CartApi.money(total)));
	}

	/**
	 * The service stores of cateId near lat/lng: within distance metres ("0" any), of subCateId
	 * ("0" any), and matching each filter field given other than "0"; nearest first. With the
	 * distances, the category's sub-categories and the filter groups to choose from.
	 */
	public Object store_getShopList(Call call) throws Exception {
		JSONObject category = state.find("serviceCategories", "id", call.param("cateId"));
		if (category == null) return MobileApi.fail(404, "没有这个分类");
		double lat, lng;
		try {
			lat = Double.parseDouble(call.param("lat"));
			lng = Double.parseDouble(call.param("lng"));
		} catch (RuntimeException e) {
			return MobileApi.fail(401, "坐标不正确");
		}
		double within = Double.parseDouble(any(call.param("distance")));
		JSONArray found = new JSONArray();
		JSONArray stores = state.list("serviceStores");
		for (int i = 0; i < stores.length(); i++) {
			JSONObject s = stores.getJSONObject(i);
			double d = HomeApi.distance(lat, lng, s.getDouble("lat"), s.getDouble("lng"));
			if (!s.getString("cateId").equals(category.getString("id")) || within > 0 && d > within) continue;
			boolean match = true;
			for (String field : new String[] {"subCateId", "store_nature", "has_medical", "nursing", "has_recure", "price"}) {
				String wanted = any(call.param(field));
				if (!"0".equals(wanted) && !wanted.equals(s.getString(field))) match = false;
			}
			if (!match) continue;
			String cateName = "";
			JSONArray subs = category.getJSONArray("subs");
			for (int j = 0; j < subs.length(); j++) {
				if (subs.getJSONObject(j).getString("id").equals(s.getString("subCateId"))) cateName = subs.getJSONObject(j).getString("name");
			}
			found.put(new JSONObject().put("store_id", s.getString("id")).put("store_name", s.getString("name"))
					.put("store_logo", call.base + "/img/" + s.getString("logo")).put("address", s.getString("address"))
					.put("distance", d < 1000 ? Math.round(d) + "m" : String.format(Locale.US, "%.1fkm", d / 1000))
					.put("cateName", cateName).put("msg", s.getString("score")).put("metres", d));
		}
		JSONArray sorted = new JSONArray();
		while (found.length() > 0) {
			int nearest = 0;
			for (int i = 1; i < found.length(); i++) {
				if (found.getJSONObject(i).getDouble("metres") < found.getJSONObject(nearest).getDouble("metres")) nearest = i;
			}
			JSONObject store = (JSONObject) found.remove(nearest);
			store.remove("metres");
			sorted.put(store);
		}
		JSONArray cateList = new JSONArray().put(new JSONObject().put("name", "全部").put("value", "0"));
		JSONArray subs = category.getJSONArray("subs");
		for (int j = 0; j < subs.length(); j++) {
			cateList.put(new JSONObject().put("name", subs.getJSONObject(j).getString("name")).put("value", subs.getJSONObject(j).getString("id")));
		}
		return MobileApi.ok(new JSONObject().put("storeList", sorted).put("cateList", cateList)
				.put("distanceList", state.list("serviceDistances")).put("filterList", state.list("serviceFilters")));
	}

	private static String any(String value) {
		return value == null || value.isEmpty() ? "0" : value;
	}

	/** Registers (register 1) or drops a device's push token, kept under its openId. */
	public Object push_token(Call call) throws Exception {
		String openId = call.param("openId"), token = call.param("token");
		if (openId == null || token == null || token.isEmpty()) return MobileApi.fail(400, "缺少设备标识");
		synchronized (state.pushTokens) {
			if ("1".equals(call.param("register"))) {
				state.pushTokens.put(openId, new JSONObject().put("token", token).put("userId", call.param("userId"))
						.put("fromBackground", call.param("fromBackground")));
			} else {
				state.pushTokens.remove(openId);
			}
		}
		return MobileApi.ok(new JSONObject());
	}
}
