/*
 * Adds user, city, device, version, screen-size and app-name query parameters to the page URL
 * through the addParams hook, and keeps the share and link handling it inherits.
 */
package com.elvonia.web.activity;

import android.net.Uri;
import android.text.TextUtils;

import com.elvonia.common.CityManager;
import com.elvonia.common.LKUtils;
import com.ellatra.mobile.taocz.F;

public class TempLoginWebActivity extends ComplexWebActivity {

	@Override
	protected void addParams(Uri.Builder urlBuilder) {
		// user_id is added only when it is non-empty; every other parameter is appended each time.
		if (!TextUtils.isEmpty(F.USER_ID)) {
			urlBuilder.appendQueryParameter("user_id", F.USER_ID);
		}
		urlBuilder.appendQueryParameter("cityid", CityManager.instance()
				.cityId());
		urlBuilder.appendQueryParameter("openid", F.deviceId);
		urlBuilder.appendQueryParameter("api_version", F.api_version);
		// Screen sizes in pixels are turned into decimal strings by concatenating them with "".
		urlBuilder.appendQueryParameter("width",
				LKUtils.getScreenWidthPixels(this) + "");
		urlBuilder.appendQueryParameter("height",
				LKUtils.getScreenHeightPixels(this) + "");
		// The package name gets an "a_" prefix, so "x.y" becomes "a_x.y".
		urlBuilder.appendQueryParameter("app_name",
				"a_" + getApplication().getPackageName());
		urlBuilder.appendQueryParameter("app_version", F.app_version);
	}

}
