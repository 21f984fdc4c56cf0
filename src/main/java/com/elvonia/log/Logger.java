package com.elvonia.log;

import android.util.Log;

/**
 * App log. Debug-level lines (debug, d, log) are written only while debug is on; info, warn and
 * errors always are.
 */
public class Logger {
	private static final String TAG = "elvonia";
	private static boolean debug;

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static boolean isDebug() {
		return debug;
	}

	public static void debug(String message) {
		if (debug) {
			Log.d(TAG, message);
		}
	}

	public static void d(String message) {
		debug(message);
	}

	public static void log(String message) {
		debug(message);
	}

	public static void info(String tag, String message) {
		Log.i(tag, message);
	}

	public static void warn(String tag, String message) {
		Log.w(tag, message);
	}

	public static void error(String message) {
		Log.e(TAG, message);
	}

	public static void e(String message) {
		error(message);
	}
}
