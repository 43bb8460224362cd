package com.adsdk.android.ads.util;

import android.content.Context;

import com.adsdk.core.GameLevelPrefs;
import com.adsdk.core.KeywordsManager;

/**
 * The user's core level: kept in GameLevelPrefs, passed on to the keyword targeting, and counted
 * per level so that the SDK can tell how often each level was reached.
 */
public final class CoreLevelManager {
    private static final CoreLevelManager INSTANCE = new CoreLevelManager();

    private CoreLevelManager() {
    }

    public static CoreLevelManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        KeywordsManager.getInstance().initialize(context);
    }

    public void setCoreLevel(int coreLevel) {
        GameLevelPrefs prefs = GameLevelPrefs.getInstance();
        if (prefs.prefs == null) {
            return;
        }
        prefs.setGameLevel(coreLevel);
        KeywordsManager.getInstance().setDailyLevel(coreLevel);
        prefs.putString(frequencyKey(coreLevel), String.valueOf(getFrequency(coreLevel) + 1));
    }

    /**
     * How many times the level has been set.
     */
    public int getFrequency(int level) {
        GameLevelPrefs prefs = GameLevelPrefs.getInstance();
        if (prefs.prefs == null) {
            return 0;
        }
        return Integer.parseInt(prefs.getString(frequencyKey(level), "0"));
    }

    private static String frequencyKey(int level) {
        return "level_frequency_" + level;
    }
}
