/*
 * Receives JPush broadcasts and branches on the intent action. A new registration id is sent to
 * the server as a push token. An opened notification launches the screen named by the scheme field
 * in its JSON extras, and the other listed actions are only logged. Each broadcast's extras are
 * first flattened into one debug log line. Token registration goes through the shared
 * RequestManager built on the application instance, and both of its outcomes are ignored.
 */
package com.elvonia.mobile.business.receiver;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.elvonia.log.Logger;
import com.elvonia.network.BaseRequest;
import com.elvonia.network.RequestManager;
import com.elvonia.network.RequestCallback;
import com.elvonia.mobile.application.LKApplication;
import com.elvonia.mobile.common.ScreenInfo;
import com.elvonia.mobile.data.HttpCode;
import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.mobile.request.TokenRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    /**
     * Tag for the per-action log lines; the first debug line in onReceive is logged without it.
     */
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // extrasToString walks every key, so this runs for every action, including unhandled ones.
        Logger.debug("[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + extrasToString(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String rid = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Logger.info(TAG, "[JPushReceiver] 接收Registration Id : " + rid);
            // Sends the id straight to the server as a token, with register and fromBackground
            // both set to 1.
            registerToken(rid);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Logger.info(TAG, "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Logger.info(TAG, "[JPushReceiver] 接收到推送下来的通知");

            Logger.info(TAG, "[JPushReceiver] 接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {

            // EXTRA_EXTRA is parsed as a JSON object whose scheme field names the screen to open.
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            try {
                JSONObject jsonObject = new JSONObject(extras);
                // optString gives an empty string when scheme is absent, and that value is what
                // goes to IntentFactory.forUrl.
                Intent intent1 = IntentFactory.forUrl(jsonObject.optString("scheme")).build();
                // NEW_TASK is required because a receiver's context is not an Activity.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                ScreenInfo.log.error("opne push scheme error:" + extras);
            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Logger.info(TAG, "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is missing.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Logger.warn(TAG, "[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);

        } else {
            Logger.info(TAG, "[JPushReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 拼接所有的 intent extra 数据
    private String extrasToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // Notification id and connection state are stored as int and boolean, so each is read
            // with the matching getter; every other key is read with getString.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * 注册token
     */
    private void registerToken(String token) {

        final TokenRequest.Input input = TokenRequest.newInput();
        // openId comes from the current account held by ScreenInfo.
        input.openId = ScreenInfo.getAccount().getOpenId();
        input.token = token;
        input.register = 1;
        input.fromBackground = 1;
        // Both the request and the RequestManager use the application instance rather than the
        // receiver's context.
        TokenRequest tokenRequest = new TokenRequest(input, LKApplication.getInstance(), HttpCode.class);
        RequestManager.getInstance(LKApplication.getInstance()).execute(tokenRequest,
                new RequestCallback<HttpCode>() {

                    // Both callbacks are empty, so nothing here retries a failed registration.
                    @Override
                    public void onSuccess(BaseRequest request, HttpCode data) {

                    }

                    @Override
                    public void onFailure(BaseRequest request, int errCode, String message) {

                    }
                });

    }
}
