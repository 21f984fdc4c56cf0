package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

/**
 * Stand-in for the WeChat SDK's pay response (billing service, not rebuilt): errCode 0 paid,
 * -1 failed, -2 left by the user; read from the bundle the answer came in.
 */
public class PayResp {
	public static final String ERR_CODE = "_wxapi_baseresp_errcode";
	public int errCode;

	public PayResp(Bundle bundle) {
		errCode = bundle == null ? -1 : bundle.getInt(ERR_CODE, -1);
	}
}
