/*
 * Turns a JSON argument string from the web page into a native AlertDialog and reports the pressed
 * button back to the page's JavaScript. exec runs parseArgs, which fills the four fields, and then
 * showDialog, which reads them. That order matters because showDialog only sees values that
 * parseArgs has already set. Each button's listener calls callback with a fixed index, and
 * callback loads a JavaScript URL into the host WebView that carries the request's callback id.
 */
package com.elvonia.web.js;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.WindowManager;

import com.elvonia.web.js.base.BaseJsHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * dp://show_alert?callbackId=0&args={"title":"2", "message":"4", "cancel":"5", "options":["option1", "option2"]}
 * 如果没有某个值，就不传
 */
public class AlertDialogJsHandler extends BaseJsHandler {

    private String mTitle;
    private String mMessage;
    private String mCancelTitle;
    /**
     * Stays null when the JSON has no options array; showDialog treats that the same as an empty
     * list.
     */
    private ArrayList<String> mOptionTitles;

    @Override
    public void exec() {
        parseArgs();
        showDialog();
    }

    private void parseArgs() {
        try {
            JSONObject jsonObj = new JSONObject(mArgs);
            // optString returns an empty string for an absent key, so the isEmpty checks in
            // showDialog leave out the matching dialog part.
            mTitle = jsonObj.optString("title");
            mMessage = jsonObj.optString("message");
            mCancelTitle = jsonObj.optString("cancel");
            JSONArray options = jsonObj.optJSONArray("options");
            if (options != null) {
                mOptionTitles = new ArrayList<String>();
                for (int i = 0; i < options.length(); i++) {
                    mOptionTitles.add(options.getString(i));
                }
            }
        } catch (JSONException e) {
            // A malformed args string is only logged. Fields keep whatever was set before the
            // failure, and exec still shows the dialog afterwards.
            e.printStackTrace();
        }
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        if (!TextUtils.isEmpty(mTitle)) {
            builder.setTitle(mTitle);
        }
        if (!TextUtils.isEmpty(mMessage)) {
            builder.setMessage(mMessage);
        }
        if (!TextUtils.isEmpty(mCancelTitle)) {
            builder.setNegativeButton(mCancelTitle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback(-1);
                }
            });
        }
        // Only the first two options are used. Index 0 becomes the neutral button and reports 0,
        // and index 1 becomes the positive button and reports 1, while cancel reports -1. A third
        // option is ignored.
        if (mOptionTitles != null && mOptionTitles.size() > 0) {
            String neutralTitle = mOptionTitles.get(0);
            if (!TextUtils.isEmpty(neutralTitle)) {
                builder.setNeutralButton(neutralTitle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback(0);
                    }
                });
            }
            if (mOptionTitles.size() > 1) {
                String positiveTitle = mOptionTitles.get(1);
                if (!TextUtils.isEmpty(positiveTitle)) {
                    builder.setPositiveButton(positiveTitle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback(1);
                        }
                    });
                }
            }
        }
        try {
            // BadTokenException is swallowed so that showing a dialog for a context whose window
            // is no longer valid does not crash; no callback is sent then.
            builder.show();
        } catch (WindowManager.BadTokenException e) {
        }

    }

    private void callback(int inIndex) {
        // For callback id 3 and the positive button this loads
        // javascript:window.DPApp.callback('3',{select:1}).
        mHost.loadUrl("javascript:window.DPApp.callback('" + mCallbackId + "',{select:" + inIndex + "})");
    }
}
