/*
 * Singleton store for GDPR consent status and GDPR tool in the "AdSdkCommon" SharedPreferences
 * file, opened once in a static initializer from ContextProvider's app context. Both values are
 * stored as ints, with -1 as the default when nothing was saved.
 */
package com.adsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.adsdk.android.ads.config.ContextProvider;
import com.adsdk.android.ads.gdpr.GDPRTool;

/**
 * 存储 GDPR 状态
 */

public final class GdprPrefs {

    public static final GdprPrefs INSTANCE = new GdprPrefs();

    public static final SharedPreferences prefs;

    public final SharedPreferences getPrefs() {
        return prefs;
    }

    public final int getGdprStatus() {
        // Returns -1 when no status has been saved.
        return prefs.getInt("gdpr_status", -1);
    }

    public final void setGdprStatus(int gdprStatus) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("gdpr_status", gdprStatus).apply();
    }

    public final GDPRTool getGdprTool() {
        int st = prefs.getInt("gdpr_tool", -1);
        GDPRTool.Companion companion = GDPRTool.Companion;
        // Any stored value isValid rejects comes back as null rather than reaching fromValue.
        if (!companion.isValid(st)) {
            return null;
        }
        return companion.fromValue(st);
    }

    public final void setGdprTool(GDPRTool tool) {
        SharedPreferences.Editor edit = prefs.edit();
        // A null tool is saved as -1, the same default getGdprTool reads when nothing was stored.
        int val = -1;
        if (tool != null) {
            val = tool.getValue();
        }

        edit.putInt("gdpr_tool", val).apply();
    }

    static {
        // Runs when the class is first initialized, so ContextProvider must already hold the app
        // context by then.
        SharedPreferences sharedPreferences = ContextProvider.INSTANCE.getAppContext().getSharedPreferences("AdSdkCommon", Context.MODE_PRIVATE);
        prefs = sharedPreferences;
    }
}
