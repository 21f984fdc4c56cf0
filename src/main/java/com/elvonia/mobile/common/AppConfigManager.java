package com.elvonia.mobile.common;

import android.content.Context;

import com.elvonia.mobile.data.Configuration;

/**
 * The app's configuration from the server (ConfigManager's), never null: empty before the first
 * fetch.
 */
public class AppConfigManager {
    private static final AppConfigManager instance = new AppConfigManager();

    public static AppConfigManager getInstance(Context context) {
        return instance;
    }

    public Configuration getConfig() {
        Configuration configuration = ScreenInfo.getConfigManager().getConfiguration();
        return configuration == null ? new Configuration() : configuration;
    }
}
