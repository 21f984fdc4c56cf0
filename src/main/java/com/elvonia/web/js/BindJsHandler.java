/*
 * Reads a bindArray of platform and bindstatus records from the JSON args and hands each pair to
 * updateFeed. A missing or malformed bindArray ends the whole call silently, while a bad single
 * element only skips that element.
 */
package com.elvonia.web.js;

import com.elvonia.web.js.base.BaseJsHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * dp://bindfinish?callbackId=1&args={"bindArray":[{"platform":"taobao","bindstatus":true}]}
 */
public class BindJsHandler extends BaseJsHandler {

	private static final String K_BIND_ARRAY = "bindArray";
	private static final String K_BIND_STATUS = "bindstatus";
	private static final String K_PLATFORM = "platform";

	private static final int SHIFT_SINA = 0;
	private static final int SHIFT_KAIXIN = 1;
	private static final int SHIFT_QQ_WEIBO = 2;
	private static final int SHIFT_RENREN = 3;
	private static final int SHIFT_ALIPAY = 4;
	private static final int SHIFT_QZONE = 5;
	private static final int SHIFT_WEIXIN = 6;

	@Override
	public void exec() {
		try {
			JSONObject args = new JSONObject(mArgs);
			JSONArray bindArray = args.getJSONArray(K_BIND_ARRAY);
			for (int i = 0; i < bindArray.length(); i++) {
				try {
					JSONObject argsJson = bindArray.getJSONObject(i);
					String platform = argsJson.optString(K_PLATFORM);
					// optBoolean yields false when bindstatus is absent or unreadable, so such a
					// record is passed as unbound.
					boolean isBound = argsJson.optBoolean(K_BIND_STATUS);
					updateFeed(platform, isBound);
				} catch (JSONException e) {
					continue;
				}
			}
		} catch (JSONException e) {
		}
	}

	private void updateFeed(String platform, boolean isBound) {
        if ("wx".equals(platform)) {
        }
	}
}
