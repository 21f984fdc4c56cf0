package com.elvonia.mobile.intent;

import android.content.Intent;
import android.text.TextUtils;

/**
 * The link of one screen (see IntentFactory); its screen adds the extras it reads.
 */
public class DetailAddressIntent extends UrlIntentBuilder {

	public DetailAddressIntent(String url) {
		super(url);
	}

	public DetailAddressIntent(Intent intent) {
		super(intent);
	}

	public String getCityId() {
		return read("cityId");
	}

	public String getCityName() {
		return read("cityName");
	}

	public String getRegionId() {
		return read("regionId");
	}

	public String getRegionName() {
		return read("regionName");
	}

	/** The extra, else the link's query value (elvonia://detailaddress?cityId=1). */
	private String read(String key) {
		String value = intent.getStringExtra(key);
		if (TextUtils.isEmpty(value) && intent.getData() != null) {
			value = intent.getData().getQueryParameter(key);
		}
		return value;
	}
}
