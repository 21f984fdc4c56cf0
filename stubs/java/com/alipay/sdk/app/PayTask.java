package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay client SDK's PayTask (billing service, not rebuilt): no Alipay app or
 * service is reached, so every payment ends unpaid, answered as a payment the user left
 * ("resultStatus={6001}").
 */
public class PayTask {
	public PayTask(Activity activity) {
	}

	/** The signed order string in, the outcome out: "resultStatus={..};memo={..};result={..}". */
	public String pay(String orderInfo) {
		return "resultStatus={6001};memo={支付未完成};result={}";
	}
}
