package com.elvonia.mobile.common;

import android.content.Context;

import com.elvonia.mobile.data.Configuration;

/**
 * The app settings the screens show (about us, customer phone, H5 pages): part of the
 * configuration the splash fetches and ConfigManager keeps.
 */
public class AppConfigManager {
	private static AppConfigManager instance;

	public static AppConfigManager getInstance(Context context) {
		if (instance == null) {
			instance = new AppConfigManager();
		}
		return instance;
	}

	/** An empty configuration until one has been fetched. */
	public Configuration getConfig() {
		Configuration config = ScreenInfo.getConfigManager().getConfiguration();
		return config == null ? new Configuration() : config;
	}
}
