package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The mobile calls of the main tabs and the home feed: the home tabs and feed of the current
 * store, the store of a place or of an address, the short cart and adding
 * to it. Everything is computed from the catalogue and the state.
 */
public class HomeApi {
	private final State state;

	public HomeApi(State state) {
		this.state = state;
	}

	/** The home tabs: the home feed, then one tab per activity. */
	public Object home_activity(Call call) throws Exception {
		JSONArray tabs = new JSONArray().put(new JSONObject().put("type", "home").put("title", "首页"));
		JSONArray activities = state.list("activities");
		for (int i = 0; i < activities.length(); i++) {
			JSONObject activity = activities.getJSONObject(i);
			tabs.put(new JSONObject().put("type", "activity").put("id", activity.getString("id"))
					.put("title", activity.getString("title")));
		}
		return MobileApi.ok(new JSONObject().put("activityList", tabs));
	}

	/**
	 * The feed of the store given by storeId: the activities whose goods it carries as banners (each
	 * opening one of those goods), the categories the store carries as quick entries, category row
	 * and floors of its goods (each opening the category's goods list). With activityId, only that
	 * activity's goods of the store, the floor opening their category (no floor when the store
	 * carries none).
	 */
	public Object home_index(Call call) throws Exception {
		String storeId = call.param("storeId");
		String userId = call.param("userId");
		JSONObject feed = new JSONObject().put("lineQuickEnterNum", 4).put("lineCateNum", 2);
		JSONArray ads = new JSONArray();
		JSONArray entries = new JSONArray();
		JSONArray cates = new JSONArray();
		JSONArray floors = new JSONArray();
		String activityId = call.param("activityId");
		if (activityId != null) {
			JSONObject activity = state.find("activities", "id", activityId);
			if (activity == null) return MobileApi.fail(404, "活动不存在");
			JSONArray goods = new JSONArray();
			JSONArray specIds = activity.getJSONArray("specIds");
			for (int i = 0; i < specIds.length(); i++) {
				JSONObject spec = state.find("specs", "id", specIds.getString(i));
				JSONObject item = state.find("goods", "id", spec.getString("goodsId"));
				if (item.getString("storeId").equals(storeId)) goods.put(goods(call, item, spec, userId));
			}
			if (goods.length() > 0) {
				JSONObject category = state.find("categories", "id",
						state.find("goods", "id", spec(activity, storeId).getString("goodsId")).getString("categoryId"));
				floors.put(new JSONObject().put("operationInfo", new JSONObject().put("id", activityId)
						.put("title", activity.getString("title")).put("icon", call.base + "/img/category.png")
						.put("url", link(category))).put("goodsList", goods));
			}
		} else {
			JSONArray activities = state.list("activities");
			for (int i = 0; i < activities.length(); i++) {
				JSONObject activity = activities.getJSONObject(i);
				JSONObject spec = spec(activity, storeId);
				if (spec == null) continue;
				ads.put(new JSONObject().put("id", activity.getString("id")).put("title", activity.getString("title"))
						.put("icon", call.base + "/img/splash_ad.png").put("url", "elvonia://goodsdetail?id="
								+ spec.getString("goodsId") + "&specid=" + spec.getString("id")));
			}
			JSONArray categories = state.list("categories");
			for (int i = 0; i < categories.length(); i++) {
				JSONObject category = categories.getJSONObject(i);
				JSONObject info = new JSONObject().put("id", category.getString("id"))
						.put("title", category.getString("name"))
						.put("icon", call.base + "/img/" + category.getString("image"))
						.put("url", link(category));
				JSONArray goods = new JSONArray();
				JSONArray all = state.list("goods");
				for (int j = 0; j < all.length(); j++) {
					JSONObject item = all.getJSONObject(j);
					if (!item.getString("categoryId").equals(category.getString("id"))
							|| !item.getString("storeId").equals(storeId)) continue;
					JSONArray specs = state.list("specs");
					for (int k = 0; k < specs.length(); k++) {
						if (specs.getJSONObject(k).getString("goodsId").equals(item.getString("id"))) {
							goods.put(goods(call, item, specs.getJSONObject(k), userId));
							break;
						}
					}
				}
				if (goods.length() == 0) continue;
				entries.put(info);
				cates.put(info);
				floors.put(new JSONObject().put("operationInfo", info).put("goodsList", goods));
			}
		}
		return MobileApi.ok(feed.put("adList", ads).put("quickEnterList", entries).put("cateList", cates)
				.put("louList", floors));
	}

	/** The activity's first spec that the store carries, else null. */
	private JSONObject spec(JSONObject activity, String storeId) throws Exception {
		JSONArray specIds = activity.getJSONArray("specIds");
		for (int i = 0; i < specIds.length(); i++) {
			JSONObject spec = state.find("specs", "id", specIds.getString(i));
			if (state.find("goods", "id", spec.getString("goodsId")).getString("storeId").equals(storeId)) return spec;
		}
		return null;
	}

	/** The link that opens a category's goods list. */
	private static String link(JSONObject category) throws Exception {
		return "elvonia://categorygoodslist?id=" + category.getString("id") + "&name=" + category.getString("name");
	}

	/** One goods as the lists show it: its first spec, and the user's count of it in the cart. */
	JSONObject goods(Call call, JSONObject item, JSONObject spec, String userId) throws Exception {
		boolean promotion = Double.parseDouble(spec.getString("marketPrice")) > Double.parseDouble(spec.getString("price"));
		return new JSONObject().put("goodsId", item.getString("id")).put("specId", spec.getString("id"))
				.put("goodsName", item.getString("name")).put("goodsImage", call.base + "/img/" + item.getString("image"))
				.put("price", spec.getString("price")).put("marketPrice", spec.getString("marketPrice"))
				.put("flag", promotion ? 2 : 1).put("stock", spec.getInt("stock")).put("limitCount", spec.getInt("limitCount"))
				.put("tip", spec.getInt("stock") > 0 ? 0 : 1).put("overdue", 0)
				.put("amount", String.valueOf(cart(userId).optInt(spec.getString("id")))).put("labels", new JSONArray());
	}

	private JSONObject cart(String userId) {
		if (userId == null) return new JSONObject();
		JSONObject cart = state.carts.get(userId);
		if (cart == null) state.carts.put(userId, cart = new JSONObject());
		return cart;
	}

	/** The store of the city that serves the place: the nearest whose radius reaches it. */
	public Object store_getSiteMsgByCoordinate(Call call) throws Exception {
		return store(call.param("cityId"), call.param("latitude"), call.param("longitude"));
	}

	/** The store that serves one of the user's addresses. */
	public Object store_getStoreId(Call call) throws Exception {
		JSONArray addresses = state.addresses.get(call.param("userId"));
		for (int i = 0; addresses != null && i < addresses.length(); i++) {
			JSONObject address = addresses.getJSONObject(i);
			if (address.optString("addressId").equals(call.param("addressId"))) {
				return store(address.optString("cityId"), address.optString("latitude"), address.optString("longitude"));
			}
		}
		return MobileApi.fail(404, "收货地址不存在");
	}

	private Object store(String cityId, String latitude, String longitude) throws Exception {
		double lat, lng;
		try {
			lat = Double.parseDouble(latitude);
			lng = Double.parseDouble(longitude);
		} catch (RuntimeException e) {
			return MobileApi.fail(401, "坐标不正确");
		}
		JSONObject best = null;
		double bestDistance = Double.MAX_VALUE;
		JSONArray stores = state.list("stores");
		for (int i = 0; i < stores.length(); i++) {
			JSONObject store = stores.getJSONObject(i);
			double distance = distance(lat, lng, store.getDouble("lat"), store.getDouble("lng"));
			if (sameCity(store.getString("cityId"), cityId) && distance <= store.getDouble("radius") && distance < bestDistance) {
				best = store;
				bestDistance = distance;
			}
		}
		// 400: no store serves the place
		return best == null ? MobileApi.fail(400, "当前地址暂未开通服务") : MobileApi.ok(new JSONObject().put("storeId", best.getString("id")));
	}

	/** City ids compare as numbers, as AddressApi does: the app sends "0310" or 310. */
	static boolean sameCity(String id, String other) {
		return other != null && other.matches("\\d+") && Integer.parseInt(id) == Integer.parseInt(other);
	}

	/** Metres between two points on the earth. */
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** The user's cart in short at the store given by storeId: each spec with its count. */
	public Object cart_microCart(Call call) throws Exception {
		JSONObject cart = cart(call.param("userId"));
		JSONArray goods = new JSONArray();
		for (String specId : cart.keySet()) {
			JSONObject spec = state.find("specs", "id", specId);
			JSONObject item = state.find("goods", "id", spec.getString("goodsId"));
			if (!item.getString("storeId").equals(call.param("storeId"))) continue;
			goods.put(goods(call, item, spec, call.param("userId")));
		}
		return MobileApi.ok(new JSONObject().put("goodsList", goods).put("activities", new JSONArray()));
	}

	/**
	 * The user's cart at the store given by storeId: one package of its goods, delivered today or
	 * tomorrow, with the total price.
	 */
	public Object cart_getCart(Call call) throws Exception {
		if (call.param("userId") == null) return MobileApi.fail(303, "请先登录");
		JSONObject cart = cart(call.param("userId"));
		JSONArray goods = new JSONArray();
		java.math.BigDecimal total = java.math.BigDecimal.ZERO;
		for (String specId : cart.keySet()) {
			JSONObject spec = state.find("specs", "id", specId);
			JSONObject item = state.find("goods", "id", spec.getString("goodsId"));
			if (!item.getString("storeId").equals(call.param("storeId"))) continue;
			goods.put(goods(call, item, spec, call.param("userId")));
			total = total.add(new java.math.BigDecimal(spec.getString("price")).multiply(new java.math.BigDecimal(cart.getInt(specId))));
		}
		JSONArray packages = new JSONArray();
		if (goods.length() > 0) {
			JSONArray times = new JSONArray().put(new JSONObject().put("time", "09:00-12:00").put("timeName", "上午"))
					.put(new JSONObject().put("time", "14:00-18:00").put("timeName", "下午"));
			java.time.LocalDate today = java.time.LocalDate.now();
			packages.put(new JSONObject().put("packageType", "material").put("goodsList", goods)
					.put("activities", new JSONArray()).put("shippingMsg", "满49元免运费")
					.put("shippingTimeList", new JSONArray()
							.put(new JSONObject().put("date", today.toString()).put("dateName", "今天").put("timeList", times))
							.put(new JSONObject().put("date", today.plusDays(1).toString()).put("dateName", "明天").put("timeList", times))));
		}
		return MobileApi.ok(new JSONObject().put("packageList", packages).put("totalPrice", total.setScale(2).toPlainString()));
	}

	/** Adds num (negative: removes) of a spec to the user's cart, within its stock and limit. */
	public Object cart_addGoodsCart(Call call) throws Exception {
		String userId = call.param("userId");
		if (userId == null) return MobileApi.fail(303, "请先登录");
		JSONObject spec = state.find("specs", "id", call.param("specId"));
		if (spec == null) return MobileApi.fail(404, "商品不存在");
		JSONObject cart = cart(userId);
		int count = cart.optInt(spec.getString("id")) + Integer.parseInt(call.param("num"));
		String message = "";
		if (count > spec.getInt("stock")) {
			count = spec.getInt("stock");
			message = "库存不足";
		}
		if (spec.getInt("limitCount") > 0 && count > spec.getInt("limitCount")) {
			count = spec.getInt("limitCount");
			message = "限购" + spec.getInt("limitCount") + "件";
		}
		if (count <= 0) {
			count = 0;
			cart.remove(spec.getString("id"));
		} else {
			cart.put(spec.getString("id"), count);
		}
		return MobileApi.ok(new JSONObject().put("specId", spec.getString("id")).put("num", count).put("aId", 0)
				.put("message", message));
	}
}
