package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics service (not rebuilt): the calls the screens make are
 * accepted and nothing is reported.
 */
public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}
}
