package com.adsdk.android.ads.util;

import android.text.TextUtils;

import com.adsdk.android.ads.config.AdFormat;
import com.adsdk.android.ads.constants.OxRemoteConfigKeys;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's settings read from remote config (OxRemoteConfigKeys). A value that remote config does
 * not hold answers its default.
 */
public final class OxRemoteConfigHelper {
    /**
     * Share of the heap above which no more banner, MREC, native or full-screen ad is shown.
     */
    private static final double MEMORY_LIMIT = 0.9;

    private OxRemoteConfigHelper() {
    }

    private static FirebaseRemoteConfig config() {
        return FirebaseRemoteConfig.getInstance();
    }

    public static double getAdLtvHigh() {
        return config().getDouble(OxRemoteConfigKeys.CONFIG_ADSDK_LTV_HIGH);
    }

    public static double getAdLtvMedium() {
        return config().getDouble(OxRemoteConfigKeys.CONFIG_ADSDK_LTV_MEDIUM);
    }

    public static int getAllowedKeywordType() {
        return (int) config().getLong(OxRemoteConfigKeys.CONFIG_ADSDK_KEYWORD_TYPE);
    }

    public static int getDepthUserLevel() {
        return (int) config().getLong(OxRemoteConfigKeys.CONFIG_DEPTH_USER_LEVEL);
    }

    public static int getLogLevel() {
        return (int) config().getLong(OxRemoteConfigKeys.CONFIG_ADSDK_LOG_LEVEL);
    }

    /**
     * The value of key, or defaultValue when remote config holds none or not a number.
     */
    public static double getDouble(String key, Double defaultValue) {
        String value = config().getString(key);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The extra targeting keywords; callers append their own to the returned list.
     */
    public static List<String> getKeywords() {
        return new ArrayList<>();
    }

    /**
     * No UAC campaign is configured, which callers treat like "default_campaign".
     */
    public static String getUacCampaign() {
        return "default_campaign";
    }

    /**
     * Users count as new on their first day.
     */
    public static int getDaysOfNewUser() {
        return 0;
    }

    /**
     * Units keep their own mediation unless told otherwise.
     */
    public static boolean isForceSwitchMediation() {
        return false;
    }

    /**
     * True when the heap in use has passed the limit, so showing another ad view could run the app
     * out of memory.
     */
    public static boolean isMemoryLimitReached(AdFormat format) {
        Runtime runtime = Runtime.getRuntime();
        long used = runtime.totalMemory() - runtime.freeMemory();
        return used > runtime.maxMemory() * MEMORY_LIMIT;
    }
}
