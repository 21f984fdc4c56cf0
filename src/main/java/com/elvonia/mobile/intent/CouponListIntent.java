/*
 * Builds the coupon-list intent with a coupon id, a Parcelable list and a usable flag set as
 * extras in the constructor, and reads them back from a received intent.
 */
package com.elvonia.mobile.intent;

import android.content.Intent;
import android.os.Parcelable;

public class CouponListIntent extends UrlIntentBuilder {


	private static final String COUPON_ID_KEY = "KEY_STRING_EXTRA_COUPON_ID";
	/**
	 * Same key string as WalletIntent uses for its list.
	 */
	private static final String COUPON_LIST_KEY = "KEY_PARCELABLE_EXTRA_COUPON_LIST";
	private static final String IS_USABLE_KEY = "KEY_IS_USABLE";


	public CouponListIntent(int couponId, Parcelable list, int isUsable) {
		super("elvonia://couponlist");
		intent.putExtra(COUPON_ID_KEY, couponId);
		intent.putExtra(COUPON_LIST_KEY, list);
		intent.putExtra(IS_USABLE_KEY, isUsable);
	}

	public CouponListIntent(Intent intent) {
		this.intent = intent;
	}


	public int getCouponId() {
		// Returns 0 when the coupon id extra is absent.
		return intent.getIntExtra(COUPON_ID_KEY, 0);
	}

	public Parcelable getCouponList() {
		return intent.getParcelableExtra(COUPON_LIST_KEY);
	}

	/**
	 * Defaults to -1 when the extra is absent, whereas getCouponId defaults to 0.
	 */
	public int getIsUsable() {
		return intent.getIntExtra(IS_USABLE_KEY, -1);
	}
}
