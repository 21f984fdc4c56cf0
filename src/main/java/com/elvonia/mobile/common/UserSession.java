package com.elvonia.mobile.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user, saved across starts; an empty user id means logged out.
 */
public class UserSession {
	private static UserSession instance;
	private final SharedPreferences prefs;

	public static UserSession getInstance(Context context) {
		if (instance == null) {
			instance = new UserSession(context.getApplicationContext());
		}
		return instance;
	}

	private UserSession(Context context) {
		prefs = context.getSharedPreferences("com.elvonia.mobile.common.UserSession", Context.MODE_PRIVATE);
	}

	public static UserSession from(Context context) {
		return getInstance(context);
	}

	/** The login token; empty when logged out. */
	public String getToken() {
		return prefs.getString("token", "");
	}

	public String getUserId() {
		return prefs.getString("userId", "");
	}

	public void logout() {
		prefs.edit().clear().commit();
		AccountCleaner.getInstance().clear();
	}
}
