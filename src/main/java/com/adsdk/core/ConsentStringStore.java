package com.adsdk.core;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.adsdk.android.ads.config.ContextProvider;

/**
 * The IAB consent strings, which consent tools keep in the default shared preferences.
 */
public final class ConsentStringStore {
    private static final ConsentStringStore instance = new ConsentStringStore();

    public static ConsentStringStore getInstance() {
        return instance;
    }

    public String getString(String key, String defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ContextProvider.appContext);
        return prefs.getString(key, defaultValue);
    }
}
