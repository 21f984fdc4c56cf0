package shopserver;

import com.mdx.mobile.base.Retn;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The com.mdx.mobile framework's method ids: /api/mobile/METHOD with the parameters in the query (GET)
 * or form body (POST), as the app's res/xml/mdx_initconfig.xml names them. JSON replies are
 * {code:"0", error_msg, result}; protobuf replies are the message's bytes. A method is answered by
 * the public method of the same name: add a method id by adding its method.
 */
public class MdxApi implements Api {
	protected final State state;

	public MdxApi(State state) {
		this.state = state;
	}

	@Override
	public Object answer(Call call) throws Exception {
		String name = call.path.substring(call.path.lastIndexOf('/') + 1);
		if (TaoczOrderApi.has(name)) return new TaoczOrderApi(state).answer(call);
		if (MemberApi.MDX.contains(name)) return new MemberApi(state).mdx(name, call);
		Object shops = new ShopMdxApi(state).answer(name, call);
		if (shops != null) return shops;
		Method method;
		try {
			method = getClass().getMethod(name, Call.class);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("没有这个接口: " + name);
		}
		return method.invoke(this, call);
	}

	static JSONObject ok(Object result) throws Exception {
		return new JSONObject().put("code", "0").put("error_msg", "").put("result", result);
	}

	static byte[] retn(int code, String msg) {
		return Retn.Msg_Retn.newBuilder().setErrorCode(code).setErrorMsg(msg).build().toByteArray();
	}

	static String param(Call call, String name) {
		String v = call.param(name);
		return v == null ? "" : v.trim();
	}

	/**
	 * Goods of the city's stores (all stores for an unknown city), narrowed by category (cateid), sorter (sort: a goods sorter is a
	 * category), keywords (in name or brief), price ("low,high" on the default spec), brand (an id),
	 * attributes (attr: "name:value,name:value") and express delivery (isjsd 1: stores with a radius),
	 * one page (page, page_per) in catalogue order, with the brands and attributes of all goods found.
	 */
	public Object goodslist(Call call) throws Exception {
		String cateid = param(call, "cateid"), sort = param(call, "sort"), keywords = param(call, "keywords");
		String city = param(call, "cityid"), price = param(call, "price"), brand = param(call, "brand");
		Map<String, JSONObject> brands = new LinkedHashMap<String, JSONObject>();
		Map<String, Set<String>> attrs = new LinkedHashMap<String, Set<String>>();
		if (state.find("cities", "id", city) == null) {
			city = "";
		}
		BigDecimal low = null, high = null;
		if (price.contains(",")) {
			low = new BigDecimal(price.split(",")[0]);
			high = new BigDecimal(price.split(",")[1]);
		}
		JSONArray found = new JSONArray();
		JSONArray goods = state.list("goods");
		for (int i = 0; i < goods.length(); i++) {
			JSONObject g = goods.getJSONObject(i);
			JSONObject store = state.find("stores", "id", g.getString("storeId"));
			JSONArray specs = specs(g.getString("id"));
			if (store == null || specs.length() == 0 || city.length() > 0 && !city.equals(store.optString("cityId"))
					|| cateid.length() > 0 && !cateid.equals(g.optString("categoryId"))
					|| sort.length() > 0 && !sort.equals(g.optString("categoryId"))
					|| keywords.length() > 0 && !(g.optString("name") + g.optString("brief")).contains(keywords)
					|| brand.length() > 0 && !brand.equals(g.optString("brandId"))
					|| "1".equals(param(call, "isjsd")) && store.optInt("radius") == 0
					|| !hasAttrs(g.getJSONObject("attrs"), param(call, "attr"))) {
				continue;
			}
			JSONObject spec = specs.getJSONObject(0);
			for (int k = 0; k < specs.length(); k++) {
				if (specs.getJSONObject(k).optInt("stock") > 0) {
					spec = specs.getJSONObject(k);
					break;
				}
			}
			BigDecimal p = new BigDecimal(spec.getString("price"));
			if (low != null && (p.compareTo(low) < 0 || p.compareTo(high) > 0)) {
				continue;
			}
			JSONObject b = state.find("brands", "id", g.getString("brandId"));
			brands.put(b.getString("id"), new JSONObject().put("brandlist", new JSONArray()
					.put(new JSONObject().put("brandid", b.getString("id")).put("brandname", b.getString("name")))));
			for (Iterator<String> names = g.getJSONObject("attrs").keys(); names.hasNext();) {
				String name = names.next();
				attrs.computeIfAbsent(name, k -> new LinkedHashSet<String>()).add(g.getJSONObject("attrs").getString(name));
			}
			found.put(new JSONObject().put("goodsid", g.getString("id")).put("goodsname", g.getString("name"))
					.put("goodsimg", call.base + "/img/" + g.getString("image")).put("goodsprice", spec.getString("price"))
					.put("marketprice", spec.optString("marketPrice")).put("defaultSpecId", spec.getString("id"))
					.put("isMultiSpec", specs.length() > 1 ? "1" : "0").put("flag", "1")
					.put("stockType", spec.optInt("stock") > 0 ? "1" : "0").put("cvs_id", store.getString("id"))
					.put("cvs_name", store.getString("name")));
		}
		int perPage = Math.max(1, Integer.parseInt(param(call, "page_per").isEmpty() ? "10" : param(call, "page_per")));
		int page = Math.max(1, Integer.parseInt(param(call, "page").isEmpty() ? "1" : param(call, "page")));
		JSONArray rows = new JSONArray();
		for (int i = (page - 1) * perPage; i < found.length() && i < page * perPage; i++) {
			rows.put(found.get(i));
		}
		JSONArray goodsattr = new JSONArray();
		for (Map.Entry<String, Set<String>> a : attrs.entrySet()) {
			goodsattr.put(new JSONObject().put("attr", a.getKey()).put("value", new JSONArray(a.getValue())));
		}
		return ok(new JSONObject().put("goodslist", rows).put("goodsattr", goodsattr)
				.put("goodsbrands", new JSONArray(brands.values())));
	}

	/** Whether the goods' attributes hold each "name:value" of attr (the filter's choice, comma-separated). */
	private static boolean hasAttrs(JSONObject attrs, String attr) {
		for (String pair : attr.split(",")) {
			String[] nameValue = pair.split(":", 2);
			if (nameValue.length == 2 && !nameValue[1].trim().equals(attrs.optString(nameValue[0].trim()))) {
				return false;
			}
		}
		return true;
	}

	/** Adds num of a spec to the user's cart, within its stock and per-user limit. */
	public Object V5_ADDCART(Call call) throws Exception {
		String user = param(call, "user_id");
		JSONObject spec = state.find("specs", "id", param(call, "spec_id"));
		int num = Integer.parseInt(param(call, "num").isEmpty() ? "1" : param(call, "num"));
		if (user.isEmpty() || !state.users.containsKey(user)) {
			return retn(1, "请先登录");
		}
		if (spec == null) {
			return retn(2, "商品不存在");
		}
		JSONObject cart = state.carts.get(user);
		if (cart == null) {
			state.carts.put(user, cart = new JSONObject());
		}
		int total = cart.optInt(spec.getString("id")) + num;
		if (total > spec.optInt("stock")) {
			return retn(3, "库存不足");
		}
		if (spec.optInt("limitCount") > 0 && total > spec.optInt("limitCount")) {
			return retn(4, "每人限购" + spec.optInt("limitCount") + "件");
		}
		cart.put(spec.getString("id"), total);
		return retn(0, "");
	}

	private JSONArray specs(String goodsId) {
		JSONArray all = state.list("specs"), out = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (goodsId.equals(all.optJSONObject(i).optString("goodsId"))) {
				out.put(all.optJSONObject(i));
			}
		}
		return out;
	}
}
