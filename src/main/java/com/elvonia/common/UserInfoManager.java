/*
 * Holds the user's name, token, phone and identity in memory. They are loaded from a private
 * SharedPreferences file when the manager is built, and each change is written back with commit.
 * instance() lazily creates one shared manager on the application context. This class has no
 * setters for name and phone; clearInfo is the only way to change them here.
 */
package com.elvonia.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elvonia.application.LKApplication;

public class UserInfoManager {

	private static UserInfoManager instance;
	private Context context;
	private String PRE_USER = "com.elvonia.common.UserInfoManager.userinfo";
	private String name;
	private String token;
	private String phone;
	private String identity;

	public static UserInfoManager instance() {
		if (instance == null) {
			instance = new UserInfoManager(LKApplication.instance());
		}
		return instance;
	}

	public UserInfoManager(Context context) {
		this.context = context;
		final SharedPreferences pref = this.context.getSharedPreferences(
				PRE_USER, Context.MODE_PRIVATE);
		// Each key absent from the file leaves its field null.
		name = pref.getString("name", null);
		token = pref.getString("token", null);
		phone = pref.getString("phone", null);
		identity = pref.getString("identity", null);
		
	}

	public String name() {
		return name;
	}

	public String token() {
		return token;
	}

	public String phone() {
		return phone;
	}

	public String identity() {
		return identity;
	}

	public void updateToken(String token) {
		this.token = token;
		final SharedPreferences pref = this.context.getSharedPreferences(
				PRE_USER, Context.MODE_PRIVATE);
		// An empty or null token removes the stored key, but the field keeps whatever was passed
		// in.
		if (TextUtils.isEmpty(token)) {
			pref.edit().remove("token").commit();
		} else {
			pref.edit().putString("token", token).commit();
		}
	}

	public void updateIdentity(String identity) {
		// An empty identity is ignored, so both the field and the stored value stay as they were.
		if (TextUtils.isEmpty(identity)) {
			return;
		}
		this.identity = identity;
		final SharedPreferences pref = this.context.getSharedPreferences(
				PRE_USER, Context.MODE_PRIVATE);
		pref.edit().putString("identity", identity).commit();
	}

	public void clearInfo() {
		name = null;
		token = null;
		phone = null;
		identity = null;
		final SharedPreferences pref = this.context.getSharedPreferences(
				PRE_USER, Context.MODE_PRIVATE);
		// clear() removes every key in this preferences file, not only the four fields.
		pref.edit().clear().commit();

	}
}
