package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;

/**
 * The mobile stack's calls: /index.php?app=api.X&amp;act=Y, answered {code:200, result} or
 * {code, message}. A call is answered by the public method named X_Y (dots in X as '_'), e.g.
 * app=api.configure&amp;act=configure by configure_configure(Call): add a call by adding its method.
 */
public class MobileApi implements Api {
	protected final State state;
	private final AddressApi addresses;

	public MobileApi(State state) {
		this.state = state;
		addresses = new AddressApi(state);
	}

	@Override
	public Object answer(Call call) throws Exception {
		String app = String.valueOf(call.param("app")).replaceFirst("^api\\.", "").replace('.', '_');
		// handler files of the screens' calls, each registered with one entry
		for (Object family : new Object[] {this, addresses, new GoodsApi(state), new MemberApi(state), new HomeApi(state), new CartApi(state), new OrderApi(state), new ScanApi(state)}) {
			Method method;
			try {
				method = family.getClass().getMethod(app + "_" + call.param("act"), Call.class);
			} catch (NoSuchMethodException e) {
				continue;
			}
			return method.invoke(family, call);
		}
		return fail(404, "没有这个接口: " + call.param("app") + "/" + call.param("act"));
	}

	static JSONObject ok(Object result) throws Exception {
		return new JSONObject().put("code", 200).put("result", result);
	}

	static JSONObject fail(int code, String message) throws Exception {
		return new JSONObject().put("code", code).put("message", message);
	}

	/** The configuration the splash fetches: splash ad, cities, current Android version. */
	public Object configure_configure(Call call) throws Exception {
		JSONObject app = state.catalogue.getJSONObject("app");
		JSONObject ad = new JSONObject(app.getJSONObject("splashAd").toString());
		ad.put("endtime", System.currentTimeMillis() + ad.getLong("days") * 24 * 3600 * 1000);
		ad.put("imageUrl", call.base + "/img/" + ad.remove("image"));
		ad.remove("days");
		JSONArray cities = new JSONArray();
		JSONArray list = state.list("cities");
		for (int i = 0; i < list.length(); i++) {
			JSONObject city = list.getJSONObject(i);
			cities.put(new JSONObject().put("cityId", city.getString("id")).put("cityName", city.getString("shortName")));
		}
		return ok(new JSONObject().put("ad", ad).put("cityList", cities).put("androidVersion", app.get("androidVersion"))
				.put("customPhone", app.get("customPhone")).put("aboutUs", app.get("aboutUs")).put("h5s", MemberApi.h5s(call)));
	}
}
