/*
 * Fetches a URL with the given parameters through IntenetRead and wraps the UTF-8 body in a
 * Son2Jsonc. It passes along the id, md5 string, JSON target, type and error type given to the
 * constructor. get and getH differ only in the last flag they pass to IntenetRead.read.
 */
package com.ellatra.mobile.taocz.untils.cushttp;

import com.mdx.mobile.commons.MException;
import com.mdx.mobile.json.JsonData;
import com.mdx.mobile.server.IntenetRead;
import com.mdx.mobile.server.Son;

import java.io.UnsupportedEncodingException;

/**
 * 读取一个 JSON 接口：get 用 POST 提交参数，getH 用 GET；返回解析好的 Son2Jsonc
 */
public class IntenetRead2Jsonc {
	private String md5str;
	private int type;
	private String id;
	private JsonData jsonData;
	private int errorType;

	public IntenetRead2Jsonc(String md5str, int type, String id, JsonData jsonData, int errorType) {
		this.md5str = md5str;
		this.type = type;
		this.id = id;
		this.jsonData = jsonData;
		this.errorType = errorType;
	}

	public Son get(String url, String[][] posts) throws MException {
		return son(IntenetRead.read(url, posts, false));
	}

	public Son getH(String url, String[][] posts) throws MException {
		return son(IntenetRead.read(url, posts, true));
	}

	private Son son(byte[] body) throws MException {
		try {
			return new Son2Jsonc(new String(body, "UTF-8"), id, md5str, jsonData, type, errorType);
		} catch (UnsupportedEncodingException e) {
			// Every Java platform supports UTF-8, so this error 96 path is not expected to run.
			throw new MException(96, "JsonError");
		}
	}
}
