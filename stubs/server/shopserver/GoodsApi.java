package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods screens' calls on the mobile stack: the store's goods by category or keyword
 * (goods/getAllGoods), one goods' detail (goods/goodsDetail) and its activities
 * (goods/activityDetail). A goods row is one spec of a catalogue goods.
 */
public class GoodsApi {
	private final State state;

	public GoodsApi(State state) {
		this.state = state;
	}

	/**
	 * The goods of the request's store (storeId; every store when absent). With keywords: one group
	 * titled by the keyword, of the goods whose name holds it. Else one group per category (cateId
	 * other than empty or "0": that one only). pageNum (from 1) and pageSize page each group; 0 gives
	 * all. total is the group's size before paging.
	 */
	public Object goods_getAllGoods(Call call) throws Exception {
		String keywords = call.param("keywords");
		String cateId = call.param("cateId");
		JSONArray cateList = new JSONArray();
		if (keywords != null && !keywords.trim().isEmpty()) {
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject goods : storeGoods(call, null)) {
				if (goods.getString("name").contains(keywords.trim())) found.add(goods);
			}
			cateList.put(group(call, new JSONObject().put("id", "0").put("title", keywords.trim()), found));
		} else {
			JSONArray categories = state.list("categories");
			for (int i = 0; i < categories.length(); i++) {
				JSONObject c = categories.getJSONObject(i);
				if (cateId != null && !cateId.isEmpty() && !"0".equals(cateId) && !cateId.equals(c.getString("id"))) continue;
				List<JSONObject> goods = storeGoods(call, c.getString("id"));
				if (goods.isEmpty()) continue;
				cateList.put(group(call, new JSONObject().put("id", c.getString("id")).put("title", c.getString("name"))
						.put("icon", call.base + "/img/" + c.getString("image")), goods));
			}
		}
		return MobileApi.ok(new JSONObject().put("cateList", cateList));
	}

	/**
	 * A spec's detail: goodsMsg (the goods at that spec, its images, sales, stock tip) and
	 * hotGoodsList (the other goods of its store and category). With goods_id instead (the group-buy page):
	 * {result: [the goods with all its specs and its store]}.
	 */
	public Object goods_goodsDetail(Call call) throws Exception {
		if (call.param("goods_id") != null) return groupBuyDetail(call, call.param("goods_id"));
		JSONObject spec = state.find("specs", "id", call.param("specId"));
		if (spec == null) {
			JSONArray specs = state.list("specs");
			for (int i = 0; i < specs.length() && spec == null; i++) {
				if (specs.getJSONObject(i).getString("goodsId").equals(call.param("goodsId"))) spec = specs.getJSONObject(i);
			}
		}
		if (spec == null) return MobileApi.fail(404, "商品不存在");
		JSONObject goods = state.find("goods", "id", spec.getString("goodsId"));
		JSONObject msg = goodsRow(call, goods, spec).put("sales", sales(spec.getString("id")));
		List<JSONObject> hot = new ArrayList<JSONObject>();
		JSONArray all = state.list("goods");
		for (int i = 0; i < all.length(); i++) {
			JSONObject other = all.getJSONObject(i);
			if (other.getString("categoryId").equals(goods.getString("categoryId")) && other != goods
					&& other.getString("storeId").equals(goods.getString("storeId"))) hot.add(other);
		}
		JSONObject hotGoods = group(call, new JSONObject().put("id", goods.getString("categoryId")).put("title", "热销推荐"), hot);
		return MobileApi.ok(new JSONObject().put("goodsMsg", msg).put("hotGoodsList", hotGoods));
	}

	/** The activities holding the spec (specId), each with its title, price and goods. */
	public Object goods_activityDetail(Call call) throws Exception {
		JSONArray result = new JSONArray();
		JSONArray activities = state.list("activities");
		for (int i = 0; i < activities.length(); i++) {
			JSONObject a = activities.getJSONObject(i);
			JSONArray specIds = a.getJSONArray("specIds");
			if (!specIds.toString().contains("\"" + call.param("specId") + "\"")) continue;
			JSONArray goodsList = new JSONArray();
			for (int k = 0; k < specIds.length(); k++) {
				JSONObject spec = state.find("specs", "id", specIds.getString(k));
				goodsList.put(goodsRow(call, state.find("goods", "id", spec.getString("goodsId")), spec));
			}
			result.put(new JSONObject().put("activity", new JSONObject().put("aId", a.getInt("id")).put("title", a.getString("title"))
					.put("price", a.getString("price")).put("priceDesc", a.getString("priceDesc"))).put("goodsList", goodsList));
		}
		return MobileApi.ok(new JSONObject().put("activities", result));
	}

	/** Goods of the call's store (all stores without storeId), of one category unless null. */
	private List<JSONObject> storeGoods(Call call, String categoryId) throws Exception {
		String storeId = call.param("storeId");
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray goods = state.list("goods");
		for (int i = 0; i < goods.length(); i++) {
			JSONObject g = goods.getJSONObject(i);
			if (storeId != null && !storeId.isEmpty() && !storeId.equals(g.getString("storeId"))) continue;
			if (categoryId == null || categoryId.equals(g.getString("categoryId"))) list.add(g);
		}
		return list;
	}

	/** {operationInfo, goodsList (one row per spec, paged), total}. */
	private JSONObject group(Call call, JSONObject info, List<JSONObject> goods) throws Exception {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		JSONArray specs = state.list("specs");
		for (JSONObject g : goods) {
			for (int i = 0; i < specs.length(); i++) {
				if (specs.getJSONObject(i).getString("goodsId").equals(g.getString("id"))) rows.add(goodsRow(call, g, specs.getJSONObject(i)));
			}
		}
		int page = parse(call.param("pageNum")), size = parse(call.param("pageSize"));
		int from = page > 0 && size > 0 ? Math.min((page - 1) * size, rows.size()) : 0;
		int to = page > 0 && size > 0 ? Math.min(from + size, rows.size()) : rows.size();
		return new JSONObject().put("operationInfo", info).put("goodsList", new JSONArray(rows.subList(from, to))).put("total", rows.size());
	}

	/**
	 * One goods at one spec as the app reads it; flag 2 (promotion) when the market price is higher, tip 1 when out of stock.
	 * goodsImageList: the goods' "images" (file names) when it has that list, else its one image.
	 */
	private JSONObject goodsRow(Call call, JSONObject goods, JSONObject spec) throws Exception {
		String image = call.base + "/img/" + goods.getString("image");
		JSONArray names = goods.has("images") ? goods.getJSONArray("images") : new JSONArray().put(goods.getString("image"));
		JSONArray images = new JSONArray();
		for (int i = 0; i < names.length(); i++) images.put(call.base + "/img/" + names.getString(i));
		boolean promotion = Double.parseDouble(spec.getString("marketPrice")) > Double.parseDouble(spec.getString("price"));
		return new JSONObject().put("goodsId", goods.getString("id")).put("specId", spec.getString("id"))
				.put("goodsName", goods.getString("name") + " " + spec.getString("name")).put("goodsImage", image)
				.put("goodsImageList", images).put("price", spec.getString("price"))
				.put("marketPrice", spec.getString("marketPrice")).put("flag", promotion ? 2 : 1)
				.put("stock", spec.getInt("stock")).put("limitCount", spec.optInt("limitCount"))
				.put("tip", spec.getInt("stock") > 0 ? 0 : 1).put("overdue", 0).put("amount", "").put("labels", new JSONArray());
	}

	/** The quantity of a spec in the orders placed so far ({goodsList: [{specId, quantity}]}). */
	private int sales(String specId) throws Exception {
		int sales = 0;
		synchronized (state.orders) {
			for (JSONArray orders : state.orders.values()) {
				for (int i = 0; i < orders.length(); i++) {
					JSONArray lines = orders.getJSONObject(i).optJSONArray("goodsList");
					for (int k = 0; lines != null && k < lines.length(); k++) {
						if (specId.equals(lines.getJSONObject(k).optString("specId"))) sales += lines.getJSONObject(k).optInt("quantity");
					}
				}
			}
		}
		return sales;
	}

	private Object groupBuyDetail(Call call, String goodsId) throws Exception {
		JSONObject goods = state.find("goods", "id", goodsId);
		if (goods == null) return MobileApi.fail(404, "商品不存在");
		String image = call.base + "/img/" + goods.getString("image");
		JSONArray specs = new JSONArray();
		int sales = 0;
		JSONArray all = state.list("specs");
		for (int i = 0; i < all.length(); i++) {
			JSONObject s = all.getJSONObject(i);
			if (!s.getString("goodsId").equals(goodsId)) continue;
			sales += sales(s.getString("id"));
			specs.put(new JSONObject().put("spec_id", s.getString("id")).put("price", s.getString("price"))
					.put("market_price", s.getString("marketPrice")).put("cost_price", s.getString("marketPrice")).put("num", 2));
		}
		JSONObject store = state.find("stores", "id", goods.getString("storeId"));
		JSONObject bean = new JSONObject()
				.put("base", new JSONObject().put("goods_name", goods.getString("name")).put("goods_name_desc", goods.optString("brief"))
						.put("default_image", image).put("goods_images", new JSONArray().put(image)).put("detail_image", new JSONArray().put(image)))
				.put("sales", sales).put("specs", specs).put("staff", new JSONArray())
				.put("store", new JSONObject().put("store_id", store.getString("id")).put("store_name", store.getString("name"))
						.put("store_logo", call.base + "/img/" + store.getString("logo")))
				.put("appShareInfo", new JSONObject().put("title", goods.getString("name")).put("description", goods.optString("brief"))
						.put("imageUrl", image).put("url", call.base + "/goods/" + goodsId));
		return MobileApi.ok(new JSONObject().put("result", new JSONArray().put(bean)));
	}

	private static int parse(String number) {
		try {
			return number == null ? 0 : Integer.parseInt(number);
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
