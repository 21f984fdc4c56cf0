package com.elvonia.mobile.common;

import com.elvonia.hash.JsonParser;
import com.elvonia.mobile.data.AddressInfo;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvonia.mobile.application.LKApplication;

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

	/** The account's address in use (its default one). */
	public AddressInfo getCurrentAddress() {
		return getDefaultAddress();
	}

	public void setCurrentAddress(AddressInfo address) {
		saveAddress(address);
	}

	public void updateAddress(AddressInfo address) {
		saveAddress(address);
	}

	public void clear() {
		if (prefs != null) {
			prefs.edit().clear().commit();
		}
	}

	/** The delivery address last chosen by this account; null before one is. */
	public AddressInfo getDefaultAddress() {
		return prefs == null ? null : JsonParser.fromJson(prefs.getString("address", null), AddressInfo.class);
	}

	public void saveAddress(AddressInfo address) {
		if (prefs != null) {
			prefs.edit().putString("address", JsonParser.toJson(address)).commit();
		}
	}

	/** The account's data follows a newly chosen address. */
	public void onAddressChanged(AddressInfo address) {
		saveAddress(address);
	}
}
