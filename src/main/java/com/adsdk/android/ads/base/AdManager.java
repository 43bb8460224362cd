/*
 * The calls the SDK makes on one mediation platform: debug, consent, mute and user-id settings,
 * core level, version, initialization and its state, and the mediation debugger. Settings that may
 * touch the platform take a Context.
 */
package com.adsdk.android.ads.base;

import android.app.Activity;
import android.content.Context;

import com.adsdk.android.ads.OnSdkInitializationListener;
import com.adsdk.android.ads.config.OxSdkConfigurationImpl;

/**
 * What the SDK does for one mediation platform: initialize it and pass the app's settings on.
 */
public interface AdManager {
    void enableDebug(boolean enabled);

    OxSdkConfigurationImpl getSdkConfiguration();

    void initialize(Context context, OnSdkInitializationListener listener);

    boolean isSdkInitialed();

    void setCoreLevel(Context context, int coreLevel);

    String getSdkVersion();

    void setHasUserConsent(boolean hasConsent, Context context);

    void setMute(Context context, boolean mute);

    void setUserId(Context context, String userId);

    boolean shouldShowConsentDialog();

    void showMediationDebugger(Activity activity);
}
