/*
 * Wallet intent carrying a Parcelable coupon list and, optionally, a serialized MyAccount, with
 * getters for the receiving side.
 */
package com.elvonia.mobile.intent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.elvonia.mobile.data.MyAccount;

public class WalletIntent extends UrlIntentBuilder {

	private static final String COUPON_LIST_KEY = "KEY_PARCELABLE_EXTRA_COUPON_LIST";

	public WalletIntent(Parcelable list) {
		super("elvonia://mywallet");
		intent.putExtra(COUPON_LIST_KEY, list);
	}

	public WalletIntent(Intent intent) {
		this.intent = intent;
	}

	public WalletIntent setAccount(MyAccount account) {
		// The account is wrapped in a Bundle and merged into the extras under "myAccount", the key
		// getAccount reads back.
		Bundle bundle = new Bundle();
		bundle.putSerializable("myAccount", account);
		intent.putExtras(bundle);
		return this;
	}

	public Parcelable getCouponList() {
		return intent.getParcelableExtra(COUPON_LIST_KEY);
	}

	public MyAccount getAccount() {
		Bundle bundle = intent.getExtras();
		return (MyAccount) bundle.getSerializable("myAccount");
	}
}
