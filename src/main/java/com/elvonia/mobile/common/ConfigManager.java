package com.elvonia.mobile.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.elvonia.hash.JsonParser;
import com.elvonia.mobile.data.Configuration;

/**
 * The configuration last fetched from the server, saved across starts.
 */
public class ConfigManager {
	private static ConfigManager instance;
	private final SharedPreferences prefs;
	private Configuration configuration;

	public static ConfigManager getInstance(Application application) {
		if (instance == null) {
			instance = new ConfigManager(application);
		}
		return instance;
	}

	private ConfigManager(Application application) {
		prefs = application.getSharedPreferences("com.elvonia.mobile.common.ConfigManager", Context.MODE_PRIVATE);
		configuration = JsonParser.fromJson(prefs.getString("configuration", null), Configuration.class);
	}

	/** null until a configuration has been fetched once. */
	public Configuration getConfiguration() {
		return configuration;
	}

	/** The configuration, empty (no cities) before one has been fetched. */
	public Configuration getCityData() {
		return configuration == null ? new Configuration() : configuration;
	}

	public void setConfiguration(Configuration configuration) {
		this.configuration = configuration;
		prefs.edit().putString("configuration", JsonParser.toJson(configuration)).commit();
	}
}
