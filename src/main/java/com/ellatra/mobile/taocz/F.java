/*
 * Holds process-wide static state that other screens read and write: the signed-in user's id and
 * name, the cart count, the page size, request parameters such as API version, device id and keys,
 * and the bound account details. It also starts the screens for signing in, paying an order and
 * searching by keyword. The sign-in screen sets USER_ID and USERNAME. An empty USER_ID is how
 * callers such as JumpUtils tell that no user is signed in.
 */
package com.ellatra.mobile.taocz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.elvonia.mobile.intent.IntentFactory;
import com.ellatra.mobile.taocz.act.TczV5_SearchList;

import java.util.UUID;

/**
 * 全局状态：当前用户、设备、版本和接口参数，以及登录、支付、搜索的跳转
 */
public class F {
	/** 当前用户 id 与用户名，未登录为 "" */
	public static String USER_ID = "";
	public static String USERNAME = "";
	/** 当前收货地址 */
	public static String address = "";
	/** 购物车商品数 */
	public static int GOODSCOUNT = 0;
	/** 列表每页条数 */
	public static int Per_Page = 10;

	/**
	 * Sent as api_version in the query of each page the login web view loads, and in its
	 * getCommParams reply.
	 */
	public static String api_version = "5";
	public static String app_version = "";
	/**
	 * Starts empty, and getDeviceId returns its result without writing it here. The login page's
	 * openid stays empty until a caller stores a value.
	 */
	public static String deviceId = "";
	public static String app_key = "YOUR_APP_KEY";
	public static String secret_key = "YOUR_API_SECRET";
	public static String modelId = Build.MODEL;
	public static String sdkversion = Build.VERSION.RELEASE;
	public static String network = "wifi";

	/** 当前用户的账号信息 */
	public static UserInfo userInfo = new UserInfo();

	/**
	 * Each setter returns this, so calls can be chained, e.g. userInfo.setPhone(p).setUid(u).
	 */
	public static class UserInfo {
		private String phone = "";
		private String hasPwd = "";
		private String uid = "";

		/** 绑定的手机号 */
		public String getPhone() {
			return phone;
		}

		public UserInfo setPhone(String phone) {
			this.phone = phone;
			return this;
		}

		/** "1" 已设置登录密码 */
		public String getHasPwd() {
			return hasPwd;
		}

		public UserInfo setHasPwd(String hasPwd) {
			this.hasPwd = hasPwd;
			return this;
		}

		/** 绑定手机时用的 uid */
		public String getUid() {
			return uid;
		}

		public UserInfo setUid(String uid) {
			this.uid = uid;
			return this;
		}
	}

	/**
	 * 设备 id：系统的 ANDROID_ID，没有时用首次生成并保存的随机 id
	 */
	public static String getDeviceId(Context context) {
		// ANDROID_ID is preferred. The fallback id is kept under deviceId in the F.device
		// preferences, so later calls return the same 32-character hex string: a random UUID with
		// its four dashes removed.
		String id = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (!TextUtils.isEmpty(id)) {
			return id;
		}
		SharedPreferences pref = context.getSharedPreferences("F.device",
				Context.MODE_PRIVATE);
		id = pref.getString("deviceId", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			// commit writes synchronously, so the id is stored before it is returned.
			pref.edit().putString("deviceId", id).commit();
		}
		return id;
	}

	/**
	 * 打开登录页面；from、do 是登录后要回到的页面和动作
	 */
	public static void toLogin(Context context, String from, String mdo,
			int type) {
		Intent intent = IntentFactory.loginWeb().toIntent();
		intent.putExtra("from", from);
		intent.putExtra("do", mdo);
		intent.putExtra("type", type);
		// A context that is not an Activity, such as an application context, needs
		// FLAG_ACTIVITY_NEW_TASK to start an activity, or startActivity throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 支付一个已下的订单
	 */
	public static void toPay(String ordernum, Context context, String from,
			String orderpay) {
		context.startActivity(IntentFactory.payOrderById(ordernum).build());
	}

	/**
	 * 按关键字搜索商品
	 */
	public static void searchTo(Context context, String keywords, String from) {
		// The search list receives the keywords and, as actfrom, the name of the screen that
		// opened it.
		Intent intent = new Intent(context, TczV5_SearchList.class);
		intent.putExtra("keywords", keywords);
		intent.putExtra("actfrom", from);
		context.startActivity(intent);
	}
}
