package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The old stack's catalogue calls (/mobileapi/api.php?app=X) of the category, store and store goods
 * screens: catelist, indexstorelist, storelist, storeinfo, storegoodslist. Stores are those of the
 * request's city (cityid); distances are measured from lat/lng when sent. storeinfo and
 * storegoodslist find the service stores (no goods, marks or radius) too.
 */
public class StoreApi extends OldApi {

	public StoreApi(State state) {
		super(state);
	}

	/** Each category as a group with its image and its sub-categories (here: itself). */
	public Object catelist(Call call) throws Exception {
		JSONArray result = new JSONArray();
		JSONArray categories = state.list("categories");
		for (int i = 0; i < categories.length(); i++) {
			JSONObject c = categories.getJSONObject(i);
			JSONArray sub = new JSONArray().put(new JSONObject().put("cateid", c.getString("id")).put("catename", c.getString("name")));
			result.put(new JSONObject().put("cateimg", call.base + "/img/" + c.getString("image")).put("catelist", sub));
		}
		return ok(result);
	}

	/** The stores of the city nearest first (cityid, lat, lng). */
	public Object indexstorelist(Call call) throws Exception {
		return ok(toArray(stores(call, null, null, null)));
	}

	/** A page of the city's stores: page, page_per, address (a word of the name or address), cateid, sort (an area). */
	public Object storelist(Call call) throws Exception {
		List<JSONObject> stores = stores(call, call.param("address"), call.param("cateid"), call.param("sort"));
		JSONArray catelist = new JSONArray();
		JSONArray categories = state.list("categories");
		catelist.put(new JSONObject().put("cateid", "0").put("catename", "全部分类"));
		for (int i = 0; i < categories.length(); i++) {
			JSONObject c = categories.getJSONObject(i);
			catelist.put(new JSONObject().put("cateid", c.getString("id")).put("catename", c.getString("name")));
		}
		return ok(new JSONObject().put("storelist", toArray(page(call, stores))).put("catelist", catelist));
	}

	/** One store and the categories of its goods (storeid). */
	public Object storeinfo(Call call) throws Exception {
		JSONObject store = findStore(call.param("storeid"));
		if (store == null) return fail("1", "店铺不存在");
		JSONArray catelist = new JSONArray();
		JSONArray categories = state.list("categories");
		for (int i = 0; i < categories.length(); i++) {
			JSONObject c = categories.getJSONObject(i);
			if (!goods(store.getString("id"), c.getString("id")).isEmpty()) {
				catelist.put(new JSONObject().put("cateid", c.getString("id")).put("catename", c.getString("name")));
			}
		}
		return ok(new JSONObject().put("storeinfo", store(call, store)).put("catelist", catelist));
	}

	/** A page of a store's goods: page, page_per, storeid, cateid, sort (a sorter: its category's goods first). */
	public Object storegoodslist(Call call) throws Exception {
		JSONObject store = findStore(call.param("storeid"));
		if (store == null) return fail("1", "店铺不存在");
		String sort = call.param("sort");
		List<JSONObject> list = new ArrayList<JSONObject>(), found = goods(store.getString("id"), call.param("cateid"));
		found.sort(Comparator.comparing(g -> !g.optString("categoryId").equals(sort)));
		for (JSONObject g : found) {
			JSONArray specs = specs(g.getString("id"));
			JSONObject spec = specs.getJSONObject(0);
			list.add(new JSONObject().put("goodsid", g.getString("id")).put("goodsname", g.getString("name"))
					.put("goodsimg", call.base + "/img/" + g.getString("image")).put("goodsprice", spec.getString("price"))
					.put("marketprice", spec.getString("marketPrice")).put("defaultSpecId", spec.getString("id"))
					.put("isMultiSpec", specs.length() > 1 ? "1" : "0").put("flag", "1").put("stockType", "1")
					.put("cvs_id", store.getString("id")));
		}
		return ok(new JSONObject().put("goodslist", toArray(page(call, list))));
	}

	/** A store of the catalogue's stores or service stores, or null. */
	private JSONObject findStore(String id) {
		JSONObject store = state.find("stores", "id", id);
		return store != null ? store : state.find("serviceStores", "id", id);
	}

	private List<JSONObject> goods(String storeId, String cateId) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray goods = state.list("goods");
		for (int i = 0; i < goods.length(); i++) {
			JSONObject g = goods.getJSONObject(i);
			if (storeId.equals(g.getString("storeId")) && (cateId == null || cateId.equals(g.getString("categoryId")))) {
				list.add(g);
			}
		}
		return list;
	}

	private JSONArray specs(String goodsId) throws Exception {
		JSONArray specs = new JSONArray();
		JSONArray all = state.list("specs");
		for (int i = 0; i < all.length(); i++) {
			if (goodsId.equals(all.getJSONObject(i).getString("goodsId"))) specs.put(all.getJSONObject(i));
		}
		return specs;
	}

	private List<JSONObject> stores(Call call, String word, String cateId, String area) throws Exception {
		String cityId = call.param("cityid");
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray stores = state.list("stores");
		for (int i = 0; i < stores.length(); i++) {
			JSONObject s = stores.getJSONObject(i);
			if (cityId != null && !cityId.equals(s.getString("cityId"))) continue;
			if (word != null && !s.getString("name").contains(word) && !s.getString("address").contains(word)) continue;
			if (cateId != null && !"0".equals(cateId) && goods(s.getString("id"), cateId).isEmpty()) continue;
			if (area != null && !"0".equals(area) && !area.equals(s.getString("area"))) continue;
			list.add(store(call, s));
		}
		list.sort(Comparator.comparingInt(s -> s.optInt("distance")));
		return list;
	}

	private JSONObject store(Call call, JSONObject s) throws Exception {
		int distance = 0;
		if (call.param("lat") != null && call.param("lng") != null) {
			distance = meters(Double.parseDouble(call.param("lat")), Double.parseDouble(call.param("lng")),
					s.getDouble("lat"), s.getDouble("lng"));
		}
		return new JSONObject().put("storeid", s.getString("id")).put("storename", s.getString("name"))
				.put("storelogo", call.base + "/img/" + s.getString("logo")).put("storeaddress", s.getString("address"))
				.put("storemark", new JSONArray(s.optString("marks", "[]"))).put("isTcz", s.optInt("isTcz"))
				.put("distance", distance).put("radius", s.optInt("radius"));
	}

	static int meters(double lat1, double lng1, double lat2, double lng2) {
		double r = Math.toRadians(1);
		double a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
				+ Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
		return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(a)));
	}

	private static <T> List<T> page(Call call, List<T> list) {
		int page = Math.max(1, Integer.parseInt(call.param("page") == null ? "1" : call.param("page")));
		int per = Integer.parseInt(call.param("page_per") == null ? "20" : call.param("page_per"));
		int from = Math.min(list.size(), (page - 1) * per);
		return list.subList(from, Math.min(list.size(), from + per));
	}

	private static JSONArray toArray(List<JSONObject> list) {
		JSONArray array = new JSONArray();
		for (JSONObject o : list) array.put(o);
		return array;
	}
}
