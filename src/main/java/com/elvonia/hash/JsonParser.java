package com.elvonia.hash;

import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * JSON to and from the app's data classes (their public fields), by Gson. Reading gives null for
 * empty or unparsable text.
 */
public class JsonParser {
	private static final Gson GSON = new Gson();

	public static <T> T fromJson(String json, Class<T> cls) {
		try {
			return GSON.fromJson(json, cls);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** An empty list for empty or unparsable text. */
	public static <T> List<T> fromJsonArray(String json, Class<T[]> cls) {
		T[] array = fromJson(json, cls);
		return array == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(array));
	}

	public static <T> T parse(JSONObject json, Class<T> cls) {
		return json == null ? null : fromJson(json.toString(), cls);
	}

	public static String toJson(Object object) {
		return GSON.toJson(object);
	}
}
