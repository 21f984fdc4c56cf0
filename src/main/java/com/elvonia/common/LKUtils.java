/*
 * Static helpers that convert between dp, sp and pixels, check network state, cache the screen
 * size and report a debug flag. Each conversion reads display metrics from the given context. When
 * the context is null, a conversion falls back to the input value without scaling.
 */
package com.elvonia.common;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

public class LKUtils {
    private static final String TAG = LKUtils.class.getSimpleName();

    public static int dip2px(Context context, float dipValue) {
        if (context == null) {
            return (int) (dipValue);
        } else {
            float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds to the nearest pixel: 3 dip at density 1.5 gives
            // 4.5 + 0.5 = 5.
            return (int) (dipValue * scale + 0.5f);
        }
    }

    public static int px2dip(Context context, float pxValue) {
        if (context == null) {
            return (int) (pxValue);
        } else {
            float scale = context.getResources().getDisplayMetrics().density;
            // The same rounding in reverse: 25 px at density 2.0 gives 12.5 + 0.5 = 13.0,
            // truncated to 13.
            return (int) (pxValue / scale + 0.5f);
        }
    }

    public static float px2sp(Context context, Float pxValue) {
        if (context == null) {
            // Without a context the value is truncated to a whole number, so 12.7 returns 12.0.
            return pxValue.intValue();
        } else {
            // scaledDensity includes the user's font size setting, so the result follows that
            // setting, and it is not rounded.
            float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
            return pxValue / fontScale;
        }
    }

    public static float sp2px(Context context, float spValue) {
        if (context != null) {
            // applyDimension multiplies by scaledDensity without rounding, so the result can be
            // fractional.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
        } else return spValue;
    }

    public static String parseHost(Intent intent) {
        // Returns an empty string instead of null when there is no intent or no data URI; getHost
        // can still return null for a URI without a host.
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null) {
            return "";
        }
        return intent.getData().getHost();
    }

    public static boolean isWIFIConnection(Context context) {
        if (context == null)
            return false;
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            return true;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * The screen size is cached in static fields after the first nonzero read, so later calls
     * return that value whatever context is passed and however the display changes.
     */
    private static int screenWidthPixels;
    private static int screenHeightPixels;

    public static int getScreenWidthPixels(Context context) {
        if (context == null) {
            Log.e(TAG, "Can't get screen size while the activity is null!");
            return 0;
        } else if (screenWidthPixels > 0) {
            return screenWidthPixels;
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            screenWidthPixels = dm.widthPixels;
            return screenWidthPixels;
        }
    }

    public static int getScreenHeightPixels(Context context) {
        if (context == null) {
            Log.e(TAG, "Can't get screen size while the activity is null!");
            return 0;
        } else if (screenHeightPixels > 0) {
            return screenHeightPixels;
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            screenHeightPixels = dm.heightPixels;
            return screenHeightPixels;
        }
    }

    public static boolean isConnectingToInternet(Context _context) {
        // Any exception, including one from a null context, is reported as not connected.
        try {
            ConnectivityManager connectivity = (ConnectivityManager) _context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected())
                return true;
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isDebug() {
        // Debug mode follows the logging level: only a Log.LEVEL of Integer.MAX_VALUE turns it
        // off.
        return Log.LEVEL < Integer.MAX_VALUE;
    }
}
