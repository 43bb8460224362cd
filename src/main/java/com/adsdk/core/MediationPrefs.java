/*
 * Static helpers over the "OxSDK_switchMediation" preferences file, which stores the current
 * mediation as its int value. Reads fall back to ContextProvider's default mediation when nothing
 * is stored. Writes use apply, so later reads see them at once while the disk write happens in the
 * background. ContextProvider.appContext must be set before any call.
 */
package com.adsdk.core;

import android.content.SharedPreferences;

import com.adsdk.android.ads.config.ContextProvider;
import com.adsdk.android.ads.config.Mediation;

public abstract class MediationPrefs {
    public static int getPrefInt(String key, int defaultValue) {
        // Mode 0 is Context.MODE_PRIVATE.
        return ContextProvider.appContext.getSharedPreferences("OxSDK_switchMediation", 0).getInt(key, defaultValue);
    }

    public static Mediation getCurrentMediation() {
        return Mediation.Companion.valueOf(getPrefInt("current_mediation", ContextProvider.INSTANCE.getDefaultMediation().getValue()));
    }

    public static void putPrefInt(String key, int value) {
        SharedPreferences.Editor editor = ContextProvider.appContext.getSharedPreferences("OxSDK_switchMediation", 0).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void setCurrentMediation(Mediation mediation) {
        putPrefInt("current_mediation", mediation.getValue());
    }
}
