/*
 * Reads JSONObject fields as text for JsonData subclasses; getJsonStringc builds on getJsonString
 * and swaps its null for an empty string.
 */
package com.ellatra.mobile.taocz.untils.cushttp;

import com.mdx.mobile.json.JsonData;

import org.json.JSONObject;

/**
 * 缺少的字段读作 null 的 JsonData
 */
public abstract class JsonData0Null extends JsonData {
	private static final long serialVersionUID = 1L;

	/**
	 * 字段的文本（对象和数组为 JSON 文本）；没有这个字段或为 null 时返回 null
	 */
	public static String getJsonString(JSONObject json, String key) {
		// A missing object, a missing key and a JSON null all give null.
		if (json == null || !json.has(key) || json.isNull(key)) {
			return null;
		}
		return json.opt(key).toString();
	}

	/**
	 * 同 getJsonString，但没有值时返回 ""
	 */
	public static String getJsonStringc(JSONObject json, String key) {
		String s = getJsonString(json, key);
		return s == null ? "" : s;
	}
}
