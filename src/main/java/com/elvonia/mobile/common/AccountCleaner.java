package com.elvonia.mobile.common;

import com.elvonia.hash.JsonParser;
import com.elvonia.mobile.data.AddressInfo;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvonia.hash.JsonParser;
import com.elvonia.mobile.application.LKApplication;
import com.elvonia.mobile.data.AddressInfo;

/**
 * The account-bound data kept on the device (its preferences file); clear() removes it at logout.
 */
public class AccountCleaner {
	private static AccountCleaner instance;
	private SharedPreferences prefs;

	public static AccountCleaner getInstance() {
		if (instance == null) {
			instance = new AccountCleaner();
		}
		return instance;
	}

	/** Opens the saved account data; returns this. */
	public AccountCleaner load() {
		prefs = LKApplication.getInstance().getSharedPreferences("com.elvonia.mobile.common.AccountCleaner",
				Context.MODE_PRIVATE);
		return this;
	}

	/** The account's address in use (its default one); null when none is saved. */
	public AddressInfo getCurrentAddress() {
		return prefs == null ? null : JsonParser.fromJson(prefs.getString("address", null), AddressInfo.class);
	}

	public AddressInfo getDefaultAddress() {
		return getCurrentAddress();
	}

	public void saveAddress(AddressInfo address) {
		if (prefs != null) {
			prefs.edit().putString("address", JsonParser.toJson(address)).commit();
		}
	}

	public void setCurrentAddress(AddressInfo address) {
		saveAddress(address);
	}

	public void updateAddress(AddressInfo address) {
		saveAddress(address);
	}

	/** The address chosen to deliver to becomes the account's address in use. */
	public void onAddressChanged(AddressInfo address) {
		saveAddress(address);
	}

	public void clear() {
		if (prefs != null) {
			prefs.edit().clear().commit();
		}
	}
}
