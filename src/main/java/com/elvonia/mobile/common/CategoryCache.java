/*
 * Caches the category list in ACache as one JSON record, along with the time it was saved and the
 * location key at that time. The singleton loads the record once, when it is built. saveCategories
 * stamps the record and writes it back. getCategories returns the list only while the record is
 * under 24 hours old and the current location key still matches; otherwise it returns null.
 */
package com.elvonia.mobile.common;

import android.text.TextUtils;

import com.elvonia.hash.JsonParser;
import com.elvonia.mobile.application.LKApplication;
import com.elvonia.mobile.data.Category;

import org.afinal.simplecache.ACache;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class CategoryCache {

	private static CategoryCache instance = null;
	private CacheData cache;
	
	private static String categoryKey = "com.elvonia.mobile.common.categorylist";
	
	/**
	 * The first call builds the instance, and building it reads the persisted record at once.
	 */
	public static CategoryCache getInstance() {
		if(instance == null) {
			instance = new CategoryCache();
		}
		return instance;
	}
	
	private CategoryCache() {
		cache = loadCache();
	}
	
	/**
	 * A record with any field unset counts as expired. This also covers the fresh, empty CacheData
	 * that loadCache makes when nothing can be read.
	 */
	public boolean isExpired() {
		if (TextUtils.isEmpty(cache.locationKey) || cache.timestamp <= 0
				|| cache.categories == null) {
			return true;
		}

		return isTimeExpired() || !isSameLocation();
	}
	
	public List<Category> getCategories() {
		if(isExpired()) {
			return null;
		} else {
			return cache.categories;
		}
	}
	
	public void saveCategories(List<Category> categories) {
		cache.categories = categories;
		cache.timestamp = new Date().getTime();
		cache.locationKey = LocationManager.getLocationKey();
		persistCache();
	}
	
	private CacheData loadCache() {
		String content = ACache.get(LKApplication.getInstance())
				.getAsString(categoryKey);

		CacheData ret = JsonParser.fromJson(content, CacheData.class);
		// A null parse result is replaced by an empty record, so cache is never null after
		// construction.
		if (ret == null) {
			ret = new CacheData();
		}
		return ret;
	}
	
	private void persistCache() {
		String content = JsonParser.toJson(cache);
		ACache.get(LKApplication.getInstance()).put(categoryKey, content);
	}
	
	private boolean isTimeExpired() {
		long curTime = new Date().getTime();
		if(curTime <= cache.timestamp) {
			return false;
		}
		// Integer division truncates to whole hours. Saved 23h59m ago gives 23, which is still
		// fresh; 24h gives 24, which is expired. A clock that reads earlier than the stamp counts
		// as fresh, by the check above.
		return (curTime - cache.timestamp) / 3600000 >= 24 ? true : false; 
	}
	
	private boolean isSameLocation() {
		return cache.locationKey != null 
				&& cache.locationKey.equals(LocationManager.getLocationKey());
	}
	
	class CacheData implements Serializable {
        public long timestamp;
		public String locationKey;
		public List<Category> categories;
	}
}
