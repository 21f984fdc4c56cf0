package shopserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stand-in server's data: the catalogue read from catalogue.json beside this class (cities,
 * stores, categories, goods, specs, activities, app settings), and what calls change, kept in
 * memory for the server's life. Maps are keyed by user id; API families add what their calls need.
 */
public class State {
	public final JSONObject catalogue;
	/** user id -> user ({userId, phone, password, token, ...}) */
	public final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	/** user id -> cart ({specId: quantity, ...}) */
	public final Map<String, JSONObject> carts = new LinkedHashMap<String, JSONObject>();
	/** user id -> addresses */
	public final Map<String, JSONArray> addresses = new LinkedHashMap<String, JSONArray>();
	/** user id -> orders */
	public final Map<String, JSONArray> orders = new LinkedHashMap<String, JSONArray>();
	/** user id -> coupons */
	public final Map<String, JSONArray> coupons = new LinkedHashMap<String, JSONArray>();
	// scan and go, push
	/** user id + "/" + store id -> scan-and-go cart ({specId: quantity, ...}) */
	public final Map<String, JSONObject> scanCarts = new LinkedHashMap<String, JSONObject>();
	/** device openId -> push registration ({token, userId, fromBackground}) */
	public final Map<String, JSONObject> pushTokens = new LinkedHashMap<String, JSONObject>();

	public State() {
		try (InputStream in = State.class.getResourceAsStream("catalogue.json")) {
			catalogue = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException("catalogue.json not on the class path", e);
		}
	}

	/** A catalogue list, e.g. list("cities"); empty when absent. */
	public JSONArray list(String name) {
		JSONArray list = catalogue.optJSONArray(name);
		return list == null ? new JSONArray() : list;
	}

	/** The entry of a catalogue list whose field equals value, or null. */
	public JSONObject find(String name, String field, String value) {
		JSONArray list = list(name);
		for (int i = 0; i < list.length(); i++) {
			JSONObject item = list.optJSONObject(i);
			if (item != null && String.valueOf(value).equals(item.optString(field))) return item;
		}
		return null;
	}
}
