// Stand-in for the Umeng social SDK's WeChat sign-in handler (sign-in service, not rebuilt): registers nothing.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {
	public UMWXHandler(Context context, String appId, String appSecret) {
	}

	public UMWXHandler(Context context, String appId) {
	}

	public void setTargetUrl(String url) {
	}

	public void setToCircle(boolean toCircle) {
	}

	public void addToSocialSDK() {
	}
}
