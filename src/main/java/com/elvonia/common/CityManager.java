/*
 * Keeps the selected city and the known city list in a private SharedPreferences file as JSON, and
 * holds the selected city's id in memory. The constructor loads the saved city once.
 * updateCityList stores a list from the server. When that list contains the current id, it
 * refreshes the selected city through updateCity, which saves the city and rebuilds the parameter
 * table in Frame.
 */
package com.elvonia.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elvonia.application.LKApplication;
import com.elvonia.util.JsonUtil;
import com.mdx.mobile.Frame;
import com.ellatra.mobile.taocz.F;
import com.ellatra.mobile.taocz.jsonclass.Common_Data_City;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class CityManager {

	private Context context;
	private Common_Data_City city;
	private String cityId;
	private String PREF_CITY = "com.elvonia.common.CityHelper.city";

	public CityManager(Context context) {

		this.context = context;
		// city is still null at this point, so currentCity reads the saved JSON; cityId stays null
		// when no city was saved.
		city = currentCity();
		if (city != null) {
			this.cityId = city.id;
		}
	}

	public static CityManager instance() {
		return LKApplication.instance().cityManager();
	}

	public String cityId() {
		return cityId;
	}

	private void setCityId(String cityId) {
		this.cityId = cityId;
	}

	/**
	 * Returns the held city and reads the saved JSON only while no city is held, so a failed parse
	 * is tried again on the next call.
	 */
	public Common_Data_City currentCity() {
		if (city == null) {
			final SharedPreferences pref = context.getSharedPreferences(
					PREF_CITY, Context.MODE_PRIVATE);
			String strCity = pref.getString("city", null);
			if (!TextUtils.isEmpty(strCity)) {
				city = JsonUtil.json2Java(strCity, Common_Data_City.class);
			}
		}
		return city;
	}

	/**
	 * Parses the stored list on every call and returns null when nothing is stored or parsing
	 * gives no array; the list from Arrays.asList has a fixed size.
	 */
	public List<Common_Data_City> cityList() {
		final SharedPreferences pref = context.getSharedPreferences(PREF_CITY,
				Context.MODE_PRIVATE);
		List<Common_Data_City> retList = null;
		String cityList = pref.getString("citylist", "");
		if (!TextUtils.isEmpty(cityList)) {
			Common_Data_City[] arrCitys = JsonUtil.json2Java(cityList,
					Common_Data_City[].class);
			if (arrCitys != null) {
				retList = Arrays.asList(arrCitys);
			}
		}
		return retList;
	}

	public void updateCityList(List<Common_Data_City> cityList) {
		// A null or empty list is ignored, so the list stored earlier stays.
		if (cityList == null || cityList.size() == 0) {
			return;
		}
		String strCityList = JsonUtil.Java2Json(cityList);
		final SharedPreferences pref = context.getSharedPreferences(PREF_CITY,
				Context.MODE_PRIVATE);
		pref.edit().putString("citylist", strCityList).commit();

		// The fresh copy of the current city replaces the saved one, so changes from the server
		// reach currentCity.
		for (Common_Data_City city : cityList) {
			if (city.id.equals(cityId)) {
				updateCity(city);
				break;
			}
		}
	}

	public void updateCity(Common_Data_City city) {

		if (city == null) {
			return;
		}
		this.city = city;
		final SharedPreferences pref = context.getSharedPreferences(PREF_CITY,
				Context.MODE_PRIVATE);
		String strCity = JsonUtil.Java2Json(city);
		pref.edit().putString("city", strCity).commit();
		setCityId(city.id);
		// cityid is read back through instance(), so it matches this object only when this object
		// is the application's shared manager.
		Frame.AUTOADDPARMS = new String[][] { { "app_version", F.app_version },
				{ "openid", F.deviceId },
				{ "cityid", CityManager.instance().cityId() } };
	}

}
