package com.elvonia.log;

import android.content.Context;

/**
 * Holds the app-wide callback that component errors are logged to.
 */
public class ComponentManager {
	private static ComponentManager instance;
	private LogCallback logCallback;

	public static ComponentManager getInstance(Context context) {
		if (instance == null) {
			instance = new ComponentManager();
		}
		return instance;
	}

	public void setLogCallback(LogCallback callback) {
		logCallback = callback;
	}
}
