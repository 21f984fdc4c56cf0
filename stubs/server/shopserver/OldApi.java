package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * The old stack's calls: /mobileapi/api.php?app=X, answered {code:"0", result} or
 * {code, error_msg}. A call is answered by the public method named X, e.g. app=configure by
 * configure(Call): add a call by adding its method.
 */
public class OldApi implements Api {
	protected final State state;

	public OldApi(State state) {
		this.state = state;
	}

	@Override
	public Object answer(Call call) throws Exception {
		Method method;
		try {
			method = getClass().getMethod(String.valueOf(call.param("app")), Call.class);
		} catch (NoSuchMethodException e) {
			return fail("404", "没有这个接口: " + call.param("app"));
		}
		return method.invoke(this, call);
	}

	static JSONObject ok(Object result) throws Exception {
		return new JSONObject().put("code", "0").put("result", result);
	}

	static JSONObject fail(String code, String message) throws Exception {
		return new JSONObject().put("code", code).put("error_msg", message);
	}

	/** Goods and store sorters and the city list, each city with this server as its domain. */
	public Object configure(Call call) throws Exception {
		JSONArray goodsSorters = new JSONArray();
		JSONArray categories = state.list("categories");
		for (int i = 0; i < categories.length(); i++) {
			JSONObject c = categories.getJSONObject(i);
			goodsSorters.put(new JSONObject().put("id", c.getString("id")).put("name", c.getString("name")));
		}
		JSONArray cities = new JSONArray();
		JSONArray list = state.list("cities");
		for (int i = 0; i < list.length(); i++) {
			JSONObject city = new JSONObject(list.getJSONObject(i).toString());
			city.remove("shortName");
			// the app appends "api/mobile" to a city's domain
			cities.put(city.put("url", call.base + "/"));
		}
		return ok(new JSONObject().put("goodssorters", goodsSorters)
				.put("storesorters", state.catalogue.getJSONArray("storeSorters")).put("citylist", cities));
	}
}
