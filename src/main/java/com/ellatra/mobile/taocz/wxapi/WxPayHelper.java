package com.ellatra.mobile.taocz.wxapi;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付: the WeChat handle of the app and the checks before a pay request.
 */
public class WxPayHelper {
	public static final String APP_ID = "YOUR_WX_APP_ID";
	/** The first WeChat version that pays. */
	private static final int PAY_SUPPORTED_SDK_INT = 0x21020001;

	public static IWXAPI getApi(Context context) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
		api.registerApp(APP_ID);
		return api;
	}

	public static boolean isWxAppInstalled(Context context) {
		return getApi(context).isWXAppInstalled();
	}

	public static boolean isPaySupported(Context context) {
		return getApi(context).getWXAppSupportAPI() >= PAY_SUPPORTED_SDK_INT;
	}
}
