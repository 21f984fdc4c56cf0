package com.elvonia.mobile.common;

import android.util.Log;

/**
 * Where the app reports its errors: the system log under the tag "ErrorLogger".
 */
public class ErrorLogger {
	private static final String TAG = "ErrorLogger";

	public static void log(String message) {
		Log.e(TAG, message);
	}

	public static void log(Throwable e) {
		Log.e(TAG, String.valueOf(e.getMessage()), e);
	}
}
