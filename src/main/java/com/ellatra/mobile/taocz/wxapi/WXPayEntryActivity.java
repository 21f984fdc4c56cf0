package com.ellatra.mobile.taocz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Opened by WeChat after a payment: hands its answer to the pay page (com.elvonia.mobile.wxapi.WXPAY,
 * read as a PayResp) and closes.
 */
public class WXPayEntryActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent result = new Intent("com.elvonia.mobile.wxapi.WXPAY");
		if (getIntent().getExtras() != null) {
			result.putExtras(getIntent().getExtras());
		}
		LocalBroadcastManager.getInstance(this).sendBroadcast(result);
		finish();
	}
}
