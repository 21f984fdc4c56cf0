package com.elvonia.common;

/**
 * Log of the older screens: a line is written when its android.util.Log priority is at least
 * LEVEL (2 = all, Integer.MAX_VALUE = none; set by LKApplication from the debuggable flag).
 */
public class Log {
	private static final String TAG = "elvonia";
	public static int LEVEL = android.util.Log.VERBOSE;

	public static void v(String message) {
		if (LEVEL <= android.util.Log.VERBOSE) android.util.Log.v(TAG, message);
	}

	public static void i(String tag, String message) {
		if (LEVEL <= android.util.Log.INFO) android.util.Log.i(tag, message);
	}

	public static void e(String message) {
		e(TAG, message);
	}

	public static void e(String tag, String message) {
		if (LEVEL <= android.util.Log.ERROR) android.util.Log.e(tag, message);
	}
}
