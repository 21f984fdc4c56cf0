package com.elvonia.mobile.common;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.elvonia.mobile.application.LKApplication;
import com.elvonia.mobile.intent.IntentFactory;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.act.LoginWebViewAct;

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

	private UserSession(final Context context) {
		prefs = context.getSharedPreferences("com.elvonia.mobile.common.UserSession", Context.MODE_PRIVATE);
		// The login page (LoginWebViewAct) announces a sign-in with "com.elvonia.login" after its
		// JS bridge has set F.USER_ID and F.USERNAME: the session takes the user over and tells
		// the mobile screens.
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				takeOverSignIn(context);
			}
		}, new IntentFilter("com.elvonia.login"));
	}

	/** True when the login page has signed a user in (F.USER_ID), now the session's user. */
	private boolean takeOverSignIn(Context context) {
		if (TextUtils.isEmpty(F.USER_ID)) {
			return false;
		}
		if (!F.USER_ID.equals(getUserId())) {
			prefs.edit().putString("userId", F.USER_ID).putString("userName", F.USERNAME).commit();
			LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.elvonia.usercenter.login"));
		}
		return true;
	}

	public static UserSession getInstance() {
		return getInstance(LKApplication.getInstance());
	}

	public static boolean isLoggedIn() {
		return !TextUtils.isEmpty(getInstance().getUserId());
	}

	public static boolean isLogin() {
		return isLoggedIn();
	}

	/** Callers name the unsuccessful end in one of three ways; each reaches the one they override. */
	public interface LoginCallback {
		void onLoginSuccess();

		default void onLoginFailed() {
			onLoginFailure();
		}

		default void onLoginFailure() {
			onLoginCancel();
		}

		default void onLoginCancel() {
		}
	}

	/**
	 * Opens the login page (elvonia://loginweb) and reports when it closes: signed in or not.
	 */
	public static void login(Context context, final LoginCallback callback) {
		final Application app = (Application) context.getApplicationContext();
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityDestroyed(Activity activity) {
				if (activity instanceof LoginWebViewAct) {
					app.unregisterActivityLifecycleCallbacks(this);
					if (getInstance(app).takeOverSignIn(app)) {
						callback.onLoginSuccess();
					} else {
						callback.onLoginFailed();
					}
				}
			}

			public void onActivityCreated(Activity a, Bundle b) {}
			public void onActivityStarted(Activity a) {}
			public void onActivityResumed(Activity a) {}
			public void onActivityPaused(Activity a) {}
			public void onActivityStopped(Activity a) {}
			public void onActivitySaveInstanceState(Activity a, Bundle b) {}
		});
		context.startActivity(IntentFactory.loginWeb().build());
	}

	/** The sign-in hands over no separate token: the user id stands for it. */
	public String getToken() {
		return getUserId();
	}

	public String getUid() {
		return getUserId();
	}

	public void savePhone(String phone) {
		prefs.edit().putString("phone", phone).commit();
	}

	public void setPortrait(String portrait) {
		prefs.edit().putString("portrait", portrait).commit();
	}

	public static UserSession from(Context context) {
		return getInstance(context);
	}

	public String getUserId() {
		return prefs.getString("userId", "");
	}

	/** The user's phone number, "" when unknown. */
	public String getPhone() {
		return prefs.getString("phone", "");
	}

	public String getMobile() {
		return getPhone();
	}

	public void logout() {
		prefs.edit().clear().commit();
		F.USER_ID = "";
		F.USERNAME = "";
		F.userInfo = new F.UserInfo();
		AccountCleaner.getInstance().clear();
	}

	// ---- scan and go, push ----

	/** The shop entered by its QR code becomes the app's current store; the open tabs are told. */
	public static void setDianId(String dianId) {
		ScreenInfo.setStoreId(dianId);
		LocalBroadcastManager.getInstance(LKApplication.getInstance()).sendBroadcast(new Intent("com.elvonia.storeid_change"));
	}

	/** This device's id, which the push token is registered under. */
	public String getOpenId() {
		return ScreenInfo.getDeviceInfo().getOpenId();
	}
}
