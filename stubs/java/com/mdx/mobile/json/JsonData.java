// Stand-in for JsonData of the com.mdx.mobile framework: the base of the JSON reply models, with the
// static readers the models use.
package com.mdx.mobile.json;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;

public abstract class JsonData implements Serializable {
	private static final long serialVersionUID = 1L;

	public JsonData() {
	}

	public abstract void build(JSONObject json) throws Exception;

	/** The value as text (objects and arrays as JSON text); "" when the key is missing or null. */
	public static String getJsonString(JSONObject json, String key) {
		if (json == null || !json.has(key) || json.isNull(key)) {
			return "";
		}
		return json.opt(key).toString();
	}

	public static int getJsonInt(JSONObject json, String key) {
		if (json == null) {
			return 0;
		}
		return json.optInt(key, 0);
	}

	/**
	 * Adds one T, built through its public (JSONObject) constructor, for each object of the array
	 * under key; the value may also be the array's JSON text. A missing or non-array value adds
	 * nothing.
	 */
	public static <T> void getJsonArray(JSONObject json, String key, Class<T> cls, List<T> out) {
		if (json == null || !json.has(key)) {
			return;
		}
		try {
			Object v = json.get(key);
			JSONArray arr = v instanceof JSONArray ? (JSONArray) v
					: (v instanceof String && ((String) v).trim().startsWith("[")) ? new JSONArray((String) v) : null;
			if (arr == null) {
				return;
			}
			for (int i = 0; i < arr.length(); i++) {
				out.add(cls.getConstructor(JSONObject.class).newInstance(arr.getJSONObject(i)));
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("bad array " + key, e);
		}
	}
}
