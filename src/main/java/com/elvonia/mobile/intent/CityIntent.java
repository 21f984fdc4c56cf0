/*
 * Carries a city id as the "cityId" extra, either on a new intent for a URL or on a received
 * intent that is wrapped for reading.
 */
package com.elvonia.mobile.intent;

import android.content.Intent;
import android.text.TextUtils;

public class CityIntent extends UrlIntentBuilder {

    private static final String KEY_ID = "cityId";

    public CityIntent(String url) {
        super(url);
    }

    public CityIntent(Intent intent) {
        this.intent = intent;
    }

   
    public CityIntent setCityId(String cityId) {
        // Null or empty ids are skipped, so any extra already present is left unchanged.
        if (!TextUtils.isEmpty(cityId)) {
            intent.putExtra(KEY_ID, cityId);
        }
        return this;
    }

    /*
     * 读取IntentExtra
     */

    public String getCityId() {
        return intent.getStringExtra(KEY_ID);
    }
}
