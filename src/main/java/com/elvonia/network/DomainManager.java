/*
 * Keeps the main and city API domains in memory and in private SharedPreferences named after the
 * class, as a lazily created singleton. The constructor loads both keys and, for any that is
 * missing or empty, uses DEFAULT_DOMAIN and writes it back. Each setter updates the field and
 * commits at once.
 */
package com.elvonia.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elvonia.application.LKApplication;

public class DomainManager {

	public static String DEFAULT_DOMAIN = "http://app.api.store.example";
	/** 默认测试地址 */
	public static String DEFAULT_DOMAIN_TEST = "http://10.49.0.139";
	private static DomainManager _instance;
	private String mainDomain;
	private String cityDomain;
	private Context context;
	private String PREF_NAME = DomainManager.class.getName();

	public static DomainManager instance() {
		if (_instance == null) {
			_instance = new DomainManager(LKApplication.instance());
		}
		return _instance;
	}

	private DomainManager(Context cxt) {
		this.context = cxt;
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		mainDomain = pref.getString("main_domain", null);
		cityDomain = pref.getString("city_domain", null);
		// An empty stored string counts as missing, so it is replaced too.
		if (TextUtils.isEmpty(mainDomain)) {
			mainDomain = DEFAULT_DOMAIN;
			pref.edit().putString("main_domain", mainDomain).commit();
		}
		if (TextUtils.isEmpty(cityDomain)) {
			cityDomain = DEFAULT_DOMAIN;
			pref.edit().putString("city_domain", cityDomain).commit();
		}
	}

	public String getMainDomain() {
		return mainDomain;
	}

	/**
	 * commit writes synchronously, so the value is stored when the setter returns.
	 */
	public void setMainDomain(String mainDomain) {
		this.mainDomain = mainDomain;
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		pref.edit().putString("main_domain", mainDomain).commit();
	}

	public String getCityDomain() {
		return cityDomain;
	}

	public void setCityDomain(String cityDomain) {
		this.cityDomain = cityDomain;
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		pref.edit().putString("city_domain", cityDomain).commit();
	}

}
