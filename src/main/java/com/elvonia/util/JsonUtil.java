package com.elvonia.util;

import com.elvonia.hash.JsonParser;

/**
 * JSON helpers of the older screens, on the same parser as the rest of the app.
 */
public class JsonUtil {

	public static <T> T json2Java(String json, Class<T> cls) {
		return JsonParser.fromJson(json, cls);
	}

	public static String Java2Json(Object object) {
		return JsonParser.toJson(object);
	}
}
