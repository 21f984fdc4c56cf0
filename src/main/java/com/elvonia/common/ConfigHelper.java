/*
 * Caches goods and store sort options in ACache as JSON strings and returns them as lists. load
 * requests the configuration from the server and parses its result field into Configure_Data. It
 * passes that to update for the sort caches and hands the city list to the shared CityManager. A
 * failed request changes no cached value.
 */
package com.elvonia.common;

import android.content.Context;

import com.elvonia.application.LKApplication;
import com.elvonia.network.BaseRequest;
import com.elvonia.network.HttpService;
import com.elvonia.network.INetworkListener;
import com.elvonia.request.ConfigureRequest;
import com.elvonia.util.JsonUtil;
import com.ellatra.mobile.taocz.jsonclass.Common_Data_Map;
import com.ellatra.mobile.taocz.jsonclass.Configure_Data;

import java.util.Arrays;
import java.util.List;

import org.afinal.simplecache.ACache;
import org.json.JSONObject;

public class ConfigHelper {

	static private String CACHE_GOODS_SORTS = "com.elvonia.common.ConfigHelper.goods";
	static private String CACHE_STORE_SORTS = "com.elvonia.common.ConfigHelper.store";

	/**
	 * Reads and parses the cache on every call and returns null when JsonUtil gives no array.
	 */
	public static List<Common_Data_Map> storeSorts() {

		ACache mCache = ACache.get(LKApplication.instance());
		String value = mCache.getAsString(CACHE_STORE_SORTS);
		Common_Data_Map[] arrSorts = JsonUtil.json2Java(value,
				Common_Data_Map[].class);
		return arrSorts == null ? null : Arrays.asList(arrSorts);
	}

	public static List<Common_Data_Map> goodsSorts() {
		ACache mCache = ACache.get(LKApplication.instance());
		String value = mCache.getAsString(CACHE_GOODS_SORTS);
		Common_Data_Map[] arrSorts = JsonUtil.json2Java(value,
				Common_Data_Map[].class);
		return arrSorts == null ? null : Arrays.asList(arrSorts);
	}

	/**
	 * Each list is written only when it is non-null and non-empty, so an empty list in the
	 * response keeps the older cached value instead of clearing it.
	 */
	public static void update(Configure_Data config) {

		if (config != null) {
			if (config.goodssorters != null && config.goodssorters.size() > 0) {
				String strValue = JsonUtil.Java2Json(config.goodssorters);

				ACache mCache = ACache.get(LKApplication.instance());
				mCache.put(CACHE_GOODS_SORTS, strValue);

			}
			if (config.storesorters != null && config.storesorters.size() > 0) {

				String strValue = JsonUtil.Java2Json(config.storesorters);

				ACache mCache = ACache.get(LKApplication.instance());
				mCache.put(CACHE_STORE_SORTS, strValue);
			}
		}
	}

	/**
	 * Fetches the configuration (goods and store sorts, city list) and keeps it.
	 */
	public static void load(Context context) {
		HttpService.instance().sendJsonRequest(new ConfigureRequest(context), new INetworkListener() {
			@Override
			public void onSuccess(BaseRequest request, JSONObject response) {
				// optString gives an empty string when the response has no result field, and then
				// whatever JsonUtil returns decides whether anything is updated.
				Configure_Data config = JsonUtil.json2Java(response.optString("result"), Configure_Data.class);
				update(config);
				// update already ignores null, but the city list call needs this check to avoid
				// dereferencing a null config.
				if (config != null) {
					CityManager.instance().updateCityList(config.citylist);
				}
			}

			@Override
			public void onFailed(BaseRequest request, String errorMsg) {
			}
		});
	}

}
