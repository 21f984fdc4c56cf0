package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The mobile stack's address calls (app=api.address): each user's delivery addresses, kept in
 * {@link State#addresses} under the userId the app sends, and the place search over the
 * catalogue's stores. Methods are named X_Y like {@link MobileApi}'s.
 */
public class AddressApi {
	private final State state;
	private int lastId;

	public AddressApi(State state) {
		this.state = state;
	}

	public Object address_getAddressList(Call call) throws Exception {
		JSONArray list = addresses(call);
		return list == null ? login() : MobileApi.ok(new JSONObject().put("addressList", list));
	}

	public Object address_addAddress(Call call) throws Exception {
		JSONArray list = addresses(call);
		if (list == null) return login();
		JSONObject address = fill(new JSONObject().put("addressId", ++lastId), call.json());
		list.put(address);
		return MobileApi.ok(new JSONObject().put("addressId", String.valueOf(lastId)));
	}

	public Object address_editAddress(Call call) throws Exception {
		JSONArray list = addresses(call);
		if (list == null) return login();
		JSONObject body = call.json();
		int index = indexOf(list, body.optInt("addressId"));
		if (index < 0) return MobileApi.fail(400, "地址不存在");
		fill(list.getJSONObject(index), body);
		return MobileApi.ok(new JSONObject());
	}

	public Object address_delAddress(Call call) throws Exception {
		JSONArray list = addresses(call);
		if (list == null) return login();
		int index = indexOf(list, call.json().optInt("addressId"));
		if (index < 0) return MobileApi.fail(400, "地址不存在");
		list.remove(index);
		return MobileApi.ok(new JSONObject());
	}

	/** Stores of the city whose name or address holds the words, as places one can deliver to. */
	public Object address_searchAddress(Call call) throws Exception {
		String words = String.valueOf(call.param("address")).trim();
		JSONObject city = city(call.param("cityId"));
		JSONArray found = new JSONArray();
		JSONArray stores = state.list("stores");
		for (int i = 0; i < stores.length() && city != null && !words.isEmpty(); i++) {
			JSONObject store = stores.getJSONObject(i);
			if (!city.getString("id").equals(store.getString("cityId"))
					|| !(store.getString("name") + store.getString("address")).contains(words)) {
				continue;
			}
			JSONObject region = state.find("storeSorters", "id", store.getString("area"));
			found.put(new JSONObject().put("address", store.getString("address"))
					.put("desc", store.getString("name"))
					.put("latitude", String.valueOf(store.getDouble("lat")))
					.put("longitude", String.valueOf(store.getDouble("lng")))
					.put("regionId", store.getString("area"))
					.put("regionName", region == null ? "" : region.getString("name"))
					.put("cityId", city.getString("id")).put("cityName", city.getString("shortName")));
		}
		return MobileApi.ok(new JSONObject().put("addressList", found));
	}

	/** The user's list (made on first use), or null when the call names no user. */
	private JSONArray addresses(Call call) {
		String userId = call.param("userId");
		if (userId == null || userId.isEmpty()) return null;
		synchronized (state.addresses) {
			if (!state.addresses.containsKey(userId)) state.addresses.put(userId, new JSONArray());
			return state.addresses.get(userId);
		}
	}

	private static Object login() throws Exception {
		return MobileApi.fail(400, "请先登录");
	}

	private static int indexOf(JSONArray list, int addressId) {
		for (int i = 0; i < list.length(); i++) {
			if (list.optJSONObject(i).optInt("addressId") == addressId) return i;
		}
		return -1;
	}

	/** Copies the form's fields; the city is the catalogue's, found by its number (310 is "0310"). */
	private JSONObject fill(JSONObject address, JSONObject body) throws Exception {
		String[] fields = {"consignee", "mobile", "telphone", "regionId", "regionName", "address",
				"addressDetail", "latitude", "longitude"};
		for (String field : fields) address.put(field, body.optString(field));
		address.put("isDefault", body.optInt("isDefault"));
		JSONObject city = city(body.optString("cityId"));
		address.put("cityId", city == null ? body.optString("cityId") : city.getString("id"));
		address.put("cityName", city == null ? "" : city.getString("shortName"));
		return address;
	}

	private JSONObject city(String id) {
		JSONArray cities = state.list("cities");
		for (int i = 0; id != null && id.matches("\\d+") && i < cities.length(); i++) {
			JSONObject city = cities.optJSONObject(i);
			if (Integer.parseInt(city.optString("id")) == Integer.parseInt(id)) return city;
		}
		return null;
	}
}
