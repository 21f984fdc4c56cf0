package com.elvonia.log;

import android.content.Context;

/**
 * Holds the app-wide callback that usage statistics are logged to.
 */
public class StatsManager {
	private static StatsManager instance;
	private LogCallback logCallback;

	public static StatsManager getInstance(Context context) {
		if (instance == null) {
			instance = new StatsManager();
		}
		return instance;
	}

	public void setLogCallback(LogCallback callback) {
		logCallback = callback;
	}
}
