package com.adsdk.android.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.adsdk.android.ads.config.ContextProvider;
import com.adsdk.android.ads.util.OxRemoteConfigHelper;
import com.adsdk.core.AdEventReporter;
import com.adsdk.core.EventTracker2;
import com.adsdk.core.KeywordsManager;

/**
 * The static face of the ad SDK that the app calls; each call goes to {@link OxAdSdkManager}.
 */
public final class OxAdSdk {
    private OxAdSdk() {
    }

    /**
     * The application context is kept for the SDK before the mediation platforms start.
     */
    public static void initialize(Context context, OnSdkInitializationListener listener) {
        ContextProvider.INSTANCE.setAppContext(context);
        OxAdSdkManager.getInstance().initialize(context, listener);
    }

    public static void enableDebug(boolean enabled) {
        OxAdSdkManager.getInstance().enableDebug(enabled);
    }

    public static boolean isDebugEnabled() {
        return OxAdSdkManager.getInstance().isDebugEnabled();
    }

    public static boolean isSdkInitialed() {
        return OxAdSdkManager.getInstance().isSdkInitialed();
    }

    public static void setHasUserConsent(boolean hasConsent) {
        OxAdSdkManager.getInstance().setHasUserConsent(hasConsent, ContextProvider.appContext);
    }

    public static void showMediationDebugger(Activity activity) {
        OxAdSdkManager.getInstance().showMediationDebugger(activity);
    }

    /**
     * Hands the app's event to analytics.
     */
    public static void trackEvent(String name, Bundle bundle) {
        AdEventReporter.trackEvent(name, bundle);
    }

    /**
     * Remote config has fresh values: the SDK's log level and the targeting keywords that depend
     * on them are taken up again.
     */
    public static void onRemoteConfigFetchCompleted() {
        EventTracker2.INSTANCE.setLogLevel(OxRemoteConfigHelper.getLogLevel());
        Context context = ContextProvider.appContext;
        if (context != null) {
            KeywordsManager.getInstance().applyKeywords(context, false);
        }
    }
}
