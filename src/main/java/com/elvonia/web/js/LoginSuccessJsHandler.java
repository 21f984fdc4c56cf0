/*
 * Reads the token and newtoken values from the JSON args into fields and then calls requestUser,
 * so the parse always runs first.
 */
package com.elvonia.web.js;

import com.elvonia.web.js.base.BaseJsHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * dp://loginsuccess?callbackId=1&args={"token":"token_token","newtoken":"newtoken_newtoken"}
 */
public class LoginSuccessJsHandler extends BaseJsHandler {

	private String mToken;
	private String mNewToken;

	@Override
	public void exec() {
		paraseArgs();
		requestUser();
	}

	private void paraseArgs() {
		try {
			JSONObject jsonObj = new JSONObject(mArgs);
			mToken = jsonObj.optString("token");
			mNewToken = jsonObj.optString("newtoken");
		} catch (JSONException e) {
			// Malformed args are only logged, and both fields stay null because they are set only
			// after the JSONObject is built.
			e.printStackTrace();
		}
	}

	private void requestUser() {
	}
}
