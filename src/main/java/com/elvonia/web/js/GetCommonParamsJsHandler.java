/*
 * Answers a page's request for common app values by calling a JavaScript function named in the
 * URL. The function receives a JSON object with user, city, device, version and screen-size
 * entries.
 */
package com.elvonia.web.js;

import com.elvonia.common.CityManager;
import com.elvonia.common.LKUtils;
import com.elvonia.web.js.base.BaseJsHandler;
import com.ellatra.mobile.taocz.F;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * getCommParams=callback
 * dp://getCommParams=callback     获取
 * {
 * "user_id": value2,
 * "city_id": "value2",
 * "openid": "硬件id",
 * "api_version": "版本",
 * }
 */
public class GetCommonParamsJsHandler extends BaseJsHandler {

    @Override
    public void exec() {
        String callBack = mUrl.substring(mUrl.indexOf("=") + 1);//这里获取callBack
        JSONObject obj = getJson();
        String s = "(" + obj.toString() + ")";
        String url = "javascript:" + callBack + s;
        mHost.loadUrl(url);
    }

    private JSONObject getJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("user_id", F.USER_ID);
            obj.put("city_id", CityManager.instance().cityId());
            obj.put("openid", F.deviceId);
            obj.put("api_version", F.api_version);
            // Width and height are appended to an empty string, so they go into the JSON as
            // strings rather than numbers.
            obj.put("width", LKUtils.getScreenWidthPixels(mContext) + "");
            obj.put("height", LKUtils.getScreenHeightPixels(mContext) + "");
            obj.put("app_version", F.app_version);
        } catch (JSONException e) {
            // A failing put leaves only the keys added before it, and exec still sends that
            // partial object.
            e.printStackTrace();
        }
        return obj;
    }
}
