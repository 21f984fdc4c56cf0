/*
 * Common base for the app's network requests on top of NetworkRequest. The constructor sets device
 * and channel headers and a success code of 200. Subclasses then set method (0 GET, 1 POST, 2 PUT)
 * and url, and attach a query or a JSON body through the setters here. The response listener built
 * here unwraps the server's code/result envelope and passes it to the caller's listener. City,
 * store, device and login state is read from ScreenInfo each time parameters are built.
 */
package com.elvonia.mobile.request.base;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvonia.hash.JsonParser;
import com.elvonia.log.Logger;
import com.elvonia.mobile.application.LKApplication;
import com.elvonia.mobile.common.DomainManager;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.common.UserSession;
import com.elvonia.net.NetworkRequest;
import com.android.volley.Response;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseRequest extends NetworkRequest {
    public BaseRequest(Context context) {
        super(context);

        headers.put("os", Build.VERSION.RELEASE);

        //////////////////////添加有关本应用的相关参数///////////////////////////////
        headers.put("channel", ScreenInfo.getAppInfo().getChannel());
        headers.put("openId", ScreenInfo.getDeviceInfo().getOpenId());

        // This value is compared with the integer "code" field in the response body by the
        // listener below, not with the HTTP status.
        successCode = 200;
    }

    @Override
    protected HashMap<String, String> getCommonParams() {
        HashMap<String, String> param = new HashMap<String, String>();
        if (ScreenInfo.isLoggedIn()) {
            param.put("userId", ScreenInfo.getAccount().getUserId());
        }
        if (ScreenInfo.getLocatedCity() != null) { // 优先取定位城市
            param.put("cityId", ScreenInfo.getLocatedCity().cityId);
        } else {
            param.put("cityId", ScreenInfo.getCityConfig().getDefaultCityId());
        }
        // openId is URL-encoded here because it goes into a query; the copy sent as a header in
        // the constructor is not encoded.
        param.put("openId", URLEncoder.encode(ScreenInfo.getDeviceInfo().getOpenId()));
        param.put("width", String.valueOf(ScreenInfo.getDeviceInfo().getWidth()));
        param.put("height", String.valueOf(ScreenInfo.getDeviceInfo().getHeight()));
        param.put("appVersion", ScreenInfo.getAppInfo().getAppVersion());
        if (ScreenInfo.getStoreId() != null) {
            param.put("storeId", ScreenInfo.getStoreId());
        }
        return param;
    }

    //拼接所有公共参数
    public StringBuilder buildCommonParams() {
        StringBuilder builder = new StringBuilder();
        if (ScreenInfo.getLocatedCity() != null) {
            builder.append("&cityId=" + ScreenInfo.getLocatedCity().cityId);
        } else {
            builder.append("&cityId=" + ScreenInfo.getCityConfig().getDefaultCityId());
        }
        builder.append("&openId=" + URLEncoder.encode(ScreenInfo.getDeviceInfo().getOpenId()));
        if (ScreenInfo.getStoreId() != null) {
            builder.append("&storeId=" + ScreenInfo.getStoreId());
        }
        if (ScreenInfo.isLoggedIn()) {
            builder.append("&userId=" + UserSession.getInstance(LKApplication.getInstance()).getUserId());
        } else {
            builder.append("&userId=");
        }
        builder.append("&width=" + String.valueOf(ScreenInfo.getDeviceInfo().getWidth()));
        builder.append("&height=" + String.valueOf(ScreenInfo.getDeviceInfo().getHeight()));
        builder.append("&appVersion=" + ScreenInfo.getAppInfo().getAppVersion());
        return builder;
    }

    /**
     * Replaces any earlier query parameters. A row is kept only when it has exactly two entries
     * and both are non-empty, so {"page",""} or a three-element row is skipped without notice.
     */
    public void setQueryParams(String[][] params) {
        queryParams = new HashMap<String, String>();
        for (String[] items : params) {
            if (items.length == 2 && !TextUtils.isEmpty(items[0]) && !TextUtils.isEmpty(items[1])) {
                queryParams.put(items[0], items[1]);
            }
        }
    }

    /**
     * Parses a string such as "&a=1&b=2" into queryParams. The leading '&' produces an empty first
     * piece, which fails the length check and is skipped. Pieces such as "k=" (one part) or
     * "k=a=b" (three parts) are dropped. A null or empty string leaves queryParams as it was
     * instead of clearing it.
     */
    public void setQueryString(String queryString) {
        if (!TextUtils.isEmpty(queryString)) {
            queryParams = new HashMap<String, String>();
            String[] entrys = queryString.split("&");
            for (String s : entrys) {
                String[] entry = s.split("=");
                if (entry.length == 2 && !TextUtils.isEmpty(entry[0]) && !TextUtils.isEmpty(entry[1])) {
                    queryParams.put(entry[0], entry[1]);
                }
            }
        }
    }

    // method 1: POST, 2: PUT
    public void setJsonStringParams(String[][] params) {
        // A body is built only for POST or PUT. For any other method the params are dropped and a
        // long toast is shown, so method must be set before this call. Rows without two non-empty
        // strings are skipped, and the values are stored as JSON strings.
        if (method == 2 || method == 1) {
            jsonBody = new JSONObject();
            for (String[] items : params) {
                if (items.length == 2 && !TextUtils.isEmpty(items[0]) && !TextUtils.isEmpty(items[1])) {
                    try {
                        jsonBody.put(items[0], items[1]);
                    } catch (JSONException e) {
                        Logger.e("RequestLogin put param error");
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Toast.makeText(context, "往非Put/Post请求中添加了Put/Post参数", Toast.LENGTH_LONG).show();
        }
    }

    public void setJsonParams(Object[][] params) {

        // Works like setJsonStringParams, except that values keep their own type in the JSON, so
        // an Integer 3 is stored as a number. A row is skipped when its key is empty or its value
        // is null or prints as empty. The built body is logged at debug level.
        if (method == 2 || method == 1) {
            jsonBody = new JSONObject();
            for (Object[] items : params) {
                if (items.length == 2 && !TextUtils.isEmpty((String) items[0]) && items[1] != null && !TextUtils
                    .isEmpty(items[1].toString())) {
                    try {
                        jsonBody.put((String) items[0], items[1]);
                    } catch (JSONException e) {
                        Logger.e("RequestLogin put param error");
                        e.printStackTrace();
                    }
                }
            }
            Logger.d(jsonBody.toString());
        } else {
            Toast.makeText(context, "往非Put/Post请求中添加了Put/Post参数", Toast.LENGTH_LONG).show();
        }
    }

    public void setJsonBody(JSONObject jsonObject) {
        // For POST or PUT, stores the given object as the body, replacing any body the setters
        // above built. Any other method gets the toast instead.
        if (method == 2 || method == 1) {
            this.jsonBody = jsonObject;
        } else {
            Toast.makeText(context, "往非Put/Post请求中添加了Put/Post参数", Toast.LENGTH_LONG).show();
        }
    }

    public String getBodyString(String key) {
        // Reads a value back from the JSON body as a string; optString gives an empty string when
        // the key is missing.
        return jsonBody.optString(key);
    }


    @Override
    protected String getErrorMessage(int statusCode) {
        // Turns an HTTP status into a message for display. A 401 also logs the account out before
        // returning. Any status other than 400, 401 or 500 gives null.
        String info = null;
        switch (statusCode) {
        case 400:
            info = "非法请求 (400)";
            break;
        case 401:
            ScreenInfo.getAccount().logout();
            info = "未授权的请求 (401)";
            break;
        case 500:
            info = "服务异常，请稍后重试 (500)";
            break;
        }
        return info;
    }

    @Override
    protected String processUrl(String url) {
        // URLs passed to processUrl are signed by DomainManager.signUrl.
        return DomainManager.getInstance().signUrl(url);
    }

    @Override
    protected Response.Listener<JSONObject> createResponseListener() {
        // When "code" equals successCode, the payload is parsed into resultClass, or the raw
        // JSONObject is delivered if no result class is set. Otherwise a failure carrying the
        // server's message is delivered.
        return new Response.Listener<JSONObject>() {
            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            public void onResponse(JSONObject response) {
                if (listener == null) {
                    Logger.e("the request listener is null !!!");
                } else {
                    // optInt returns 0 when "code" is missing or not numeric, so with the success
                    // code of 200 set in the constructor that reply takes the failure path.
                    int code = response.optInt("code");
                    if (successCode == code) {

                        if (resultClass == null) {
                            listener.onSuccess(BaseRequest.this, response);
                        } else {
                            // When "result" is present and non-empty, it is parsed on its own. For
                            // example, {"code":200,"result":{"orderSnMain":"A1"}} becomes a Result
                            // whose orderSnMain is "A1". Without it, the whole envelope is parsed
                            // into the class.
                            String resultString = response.optString("result");
                            // 没有 result 字段时解析整个响应
                            if (!TextUtils.isEmpty(resultString)) {
                                listener.onSuccess(BaseRequest.this, JsonParser.fromJson(resultString, resultClass));
                            } else {
                                listener.onSuccess(BaseRequest.this, JsonParser.fromJson(response.toString(), resultClass));
                            }
                        }
                        // onResponseSuccess runs only after the caller's onSuccess has returned.
                        onResponseSuccess(response);

                    } else {
                        // The message is taken from "message", then from "errorMessage", and falls
                        // back to a generic text when both are empty.
                        String message = response.optString("message");
                        if (TextUtils.isEmpty(message)) {
                            message = response.optString("errorMessage");
                        }
                        listener.onFailure(BaseRequest.this, code, TextUtils.isEmpty(message) ? "服务器返回数据错误" : message);
                        onResponseError(code, response.toString());
                    }
                    // The listener is cleared after the first delivery. A later response for this
                    // request then only logs the null-listener error instead of calling back a
                    // second time.
                    listener = null;
                }
            }
        };
    }
}
