package shopserver;

import com.velbedor.apkfactory.data.Citem;
import com.velbedor.apkfactory.data.CitemList;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.math.BigDecimal;

/**
 * The mdx method ids of the older convenience-store and promotion screens: CVS_STORE (the store
 * nearest an address), CVS_STORE_GOODS_LIST, CVS_SPECIAL_GOODS_LIST, CVS_STORELIST (JSON), and
 * v3_qr_code, V3_PROMOTION (protobuf). Registered in MdxApi by one line.
 */
public class ShopMdxApi {
	private final State state;

	public ShopMdxApi(State state) {
		this.state = state;
	}

	/** The answer of the method id, or null when it is not one of these. */
	Object answer(String name, Call call) throws Exception {
		Method method;
		try {
			method = getClass().getMethod(name, Call.class);
		} catch (NoSuchMethodException e) {
			return null;
		}
		return method.invoke(this, call);
	}

	/**
	 * The store nearest the place of the address sent (the catalogue's store or service store whose
	 * address it holds), else the first store of the request's city (of all stores for an unknown
	 * city); with its goods types.
	 */
	public Object CVS_STORE(Call call) throws Exception {
		JSONObject store = cityStores(call).optJSONObject(0);
		String address = MdxApi.param(call, "address");
		JSONObject place = null;
		for (String list : new String[] {"stores", "serviceStores"}) {
			JSONArray places = state.list(list);
			for (int i = 0; i < places.length(); i++) {
				if (!address.isEmpty() && address.contains(places.getJSONObject(i).getString("address"))) place = places.getJSONObject(i);
			}
		}
		JSONArray stores = state.list("stores");
		for (int k = 0; place != null && k < stores.length(); k++) {
			if (k == 0 || meters(place, stores.getJSONObject(k)) < meters(place, store)) store = stores.getJSONObject(k);
		}
		if (store == null) return MdxApi.ok("");
		return MdxApi.ok(shop(store).put("myaddress", address));
	}

	/** A page of a store's goods of one type (cvs_id, cate_id, page, page_per). */
	public Object CVS_STORE_GOODS_LIST(Call call) throws Exception {
		String store = MdxApi.param(call, "cvs_id"), cate = MdxApi.param(call, "cate_id");
		JSONArray found = new JSONArray();
		JSONArray goods = state.list("goods");
		for (int i = 0; i < goods.length(); i++) {
			JSONObject g = goods.getJSONObject(i);
			if (store.equals(g.getString("storeId")) && (cate.isEmpty() || cate.equals(g.getString("categoryId")))) {
				found.put(g);
			}
		}
		return goodsPage(call, found);
	}

	/** A page of the goods on special offer (an activity's specs), with the page of all offers. */
	public Object CVS_SPECIAL_GOODS_LIST(Call call) throws Exception {
		JSONArray found = new JSONArray();
		JSONArray activities = state.list("activities");
		for (int i = 0; i < activities.length(); i++) {
			JSONArray specs = activities.getJSONObject(i).getJSONArray("specIds");
			for (int k = 0; k < specs.length(); k++) {
				JSONObject spec = state.find("specs", "id", specs.getString(k));
				JSONObject g = spec == null ? null : state.find("goods", "id", spec.getString("goodsId"));
				if (g != null) found.put(g);
			}
		}
		return goodsPage(call, found);
	}

	/** The stores: those of the request's city first (an empty title: the nearest), then the others. */
	public Object CVS_STORELIST(Call call) throws Exception {
		JSONArray near = new JSONArray(), others = new JSONArray();
		JSONArray city = cityStores(call), all = state.list("stores");
		for (int i = 0; i < all.length(); i++) {
			JSONObject s = all.getJSONObject(i);
			boolean inCity = false;
			for (int k = 0; k < city.length(); k++) {
				inCity |= city.getJSONObject(k) == s;
			}
			(inCity ? near : others).put(shop(s));
		}
		JSONArray groups = new JSONArray().put(new JSONObject().put("title", "").put("store", near));
		if (others.length() > 0) groups.put(new JSONObject().put("title", "其他城市").put("store", others));
		return MdxApi.ok(groups);
	}

	/** The user's promotion code: the join page to share and to show as a QR code (user_id). */
	public Object v3_qr_code(Call call) throws Exception {
		String user = MdxApi.param(call, "user_id");
		String join = call.base + "/index.php?app=member.promotion_elvonia&act=join&uid=" + user;
		return Citem.Msg_Citem.newBuilder().setOther1(join).setOther2(join)
				.setItemdetails("注册就送优惠券，我的推广码" + user + "，").setItemimageurl(call.base + "/img/goods.png")
				.setItembusinessname("好友扫码注册，您可获得推广收益").build().toByteArray();
	}

	/** The user's promotion income: each record of the users it brought and their total (userid). */
	public Object V3_PROMOTION(Call call) throws Exception {
		String user = MdxApi.param(call, "userid");
		CitemList.Msg_CitemList.Builder list = CitemList.Msg_CitemList.newBuilder().setBusinessid(user);
		BigDecimal total = BigDecimal.ZERO;
		JSONArray records = state.list("promotions");
		for (int i = 0; i < records.length(); i++) {
			JSONObject r = records.getJSONObject(i);
			if (!user.equals(r.getString("inviter"))) continue;
			total = total.add(new BigDecimal(r.getString("income")));
			list.addCitem(Citem.Msg_Citem.newBuilder().setItemtype(r.getString("type")).setItemtitle(r.getString("member"))
					.setItemremtime(r.getString("time")).setItemprice(r.getString("income")).build());
		}
		return list.setItemcount(total.toPlainString()).build().toByteArray();
	}

	private static int meters(JSONObject a, JSONObject b) throws Exception {
		return StoreApi.meters(a.getDouble("lat"), a.getDouble("lng"), b.getDouble("lat"), b.getDouble("lng"));
	}

	private JSONArray cityStores(Call call) throws Exception {
		String city = MdxApi.param(call, "cityid");
		JSONArray stores = state.list("stores"), found = new JSONArray();
		for (int i = 0; i < stores.length(); i++) {
			if (state.find("cities", "id", city) == null || city.equals(stores.getJSONObject(i).getString("cityId"))) {
				found.put(stores.getJSONObject(i));
			}
		}
		return found;
	}

	private JSONObject shop(JSONObject store) throws Exception {
		JSONArray types = new JSONArray(), categories = state.list("categories"), goods = state.list("goods");
		for (int i = 0; i < categories.length(); i++) {
			JSONObject c = categories.getJSONObject(i);
			for (int k = 0; k < goods.length(); k++) {
				JSONObject g = goods.getJSONObject(k);
				if (g.getString("storeId").equals(store.getString("id")) && g.getString("categoryId").equals(c.getString("id"))) {
					types.put(new JSONObject().put("id", c.getString("id")).put("name", c.getString("name")));
					break;
				}
			}
		}
		return new JSONObject().put("cvsId", store.getString("id")).put("name", store.getString("name"))
				.put("address", store.getString("address")).put("lat", String.valueOf(store.get("lat")))
				.put("lng", String.valueOf(store.get("lng"))).put("type", "1").put("cate_list", types);
	}

	private Object goodsPage(Call call, JSONArray goods) throws Exception {
		int page = Integer.parseInt(MdxApi.param(call, "page").isEmpty() ? "1" : MdxApi.param(call, "page"));
		int per = Integer.parseInt(MdxApi.param(call, "page_per").isEmpty() ? "20" : MdxApi.param(call, "page_per"));
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * per; i < Math.min(goods.length(), page * per); i++) {
			JSONObject g = goods.getJSONObject(i);
			JSONArray specs = new JSONArray(), all = state.list("specs");
			for (int k = 0; k < all.length(); k++) {
				if (g.getString("id").equals(all.getJSONObject(k).getString("goodsId"))) specs.put(all.getJSONObject(k));
			}
			JSONObject spec = specs.getJSONObject(0);
			list.put(new JSONObject().put("goods_id", g.getString("id")).put("spec_id", spec.getString("id"))
					.put("goods_name", g.getString("name")).put("flag", "1").put("image", call.base + "/img/" + g.getString("image"))
					.put("price", spec.getString("price")).put("market_price", spec.getString("marketPrice"))
					.put("is_onespec", specs.length() == 1 ? "1" : "0").put("amountlimit", String.valueOf(spec.optInt("limitCount"))));
		}
		return MdxApi.ok(new JSONObject().put("count", goods.length()).put("list", list)
				.put("special_url", call.base + "/index.php?app=special"));
	}
}
