/*
 * Closes the hosting web activity. When the URL's query part is a bare value, it first passes that
 * value to setPhone and sets RESULT_OK.
 */
package com.elvonia.web.js;

import android.app.Activity;
import android.text.TextUtils;

import com.elvonia.web.activity.base.LKWebActivity;
import com.elvonia.web.js.base.BaseJsHandler;
import com.ellatra.mobile.taocz.F;

/**
 * dp://success?callbackId=3&args={"over":true}
 */
public class BindSuccessJsHandler extends BaseJsHandler {

	@Override
	public void exec() {
		if (mContext instanceof LKWebActivity) {
			int start = mUrl.indexOf("?");
			String phone = mUrl.substring(start + 1);
			// The binding page hands the bare phone (success?PHONE); a callbackId/args query carries none.
			if (!TextUtils.isEmpty(phone) && phone.indexOf('=') < 0) {
				F.userInfo.setPhone(phone);
				((LKWebActivity)mContext).setResult(Activity.RESULT_OK);
			}
			((LKWebActivity) mContext).finish();
		}
	}
}
