package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Stand-in for the WeChat SDK's factory (billing service, not rebuilt). The handle acts as an
 * installed WeChat that supports pay; a pay request is answered unpaid: the app's
 * PACKAGE.wxapi.WXPayEntryActivity is opened with the response "left by the user" (errCode -2),
 * as WeChat opens it after a payment.
 */
public class WXAPIFactory {
	public static final int PAY_SUPPORTED_SDK_INT = 0x21020001;

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				return true;
			}

			@Override
			public int getWXAppSupportAPI() {
				return PAY_SUPPORTED_SDK_INT;
			}

			@Override
			public boolean sendReq(PayReq req) {
				Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
						.putExtra(PayResp.ERR_CODE, -2).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(answer);
				return true;
			}
		};
	}
}
