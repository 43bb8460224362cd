/*
 * Lazily created singleton that starts the AppLovin SDK for MAX mediation and passes user-level,
 * consent, user-id, mute and debugger calls to it. initialize moves initStatus to INITIALIZING and
 * starts SDK initialization with a callback dispatcher. onSdkConfigured then marks the status
 * INITIALIZED, tells ConsentManager2 that MAX is ready, and posts an InitTask to the main looper.
 */
package com.adsdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.ads.AdCallbackDispatcher;
import com.adsdk.android.ads.config.ContextProvider;
import com.adsdk.android.ads.config.Mediation;
import com.adsdk.android.ads.manager.InitStatus;
import com.adsdk.android.ads.util.OxRemoteConfigHelper;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;

import java.util.ArrayList;

public class MaxSdkManager extends SdkManagerBase {
    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully
     * constructed instance to other threads.
     */
    public static volatile MaxSdkManager instance;

    public static void onSdkInitializedBridge(MaxSdkManager maxSdkManager, AppLovinSdkConfiguration appLovinSdkConfiguration) {
        maxSdkManager.onSdkConfigured(appLovinSdkConfiguration);
    }

    public static MaxSdkManager getInstance() {
        if (instance == null) {
            synchronized (MaxSdkManager.class) {
                if (instance == null) {
                    instance = new MaxSdkManager();
                }
            }
        }
        return instance;
    }

    public final void disableB2bAdUnits(Context context) {
        String adUnitIds = ContextProvider.INSTANCE.getDisabledB2bAdUnitIds();
        // When no ids are configured, the SDK settings are left untouched.
        if (TextUtils.isEmpty(adUnitIds)) {
            return;
        }
        AppLovinSdkSettings settings = AppLovinSdk.getInstance(context).getSettings();
        if (settings != null) {
            settings.setExtraParameter("disable_b2b_ad_unit_ids", adUnitIds);
        }
    }

    private void onSdkConfigured(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        // Setting INITIALIZED here makes any later initialize call return early.
        initStatus = InitStatus.INITIALIZED;
        ConsentManager2.INSTANCE.setMediation(Mediation.MAX);
        new Handler(Looper.getMainLooper()).post(new InitTask(this));
    }

    public void initialize(final Context context) {
        InitStatus currentStatus = initStatus;
        InitStatus initializing = InitStatus.INITIALIZING;
        // Calls made while initializing or after success return at once. Any other status allows a
        // new initialization attempt.
        if (currentStatus == initializing || currentStatus == InitStatus.INITIALIZED) {
            return;
        }
        initStatus = initializing;
        AppLovinSdkSettings appLovinSdkSettings = new AppLovinSdkSettings(context);
        try {
            ContextProvider contextProvider = ContextProvider.INSTANCE;
            // Initialization ad unit ids are copied into a new list only when some are configured.
            // If reading them throws, the error is logged as an ox_sdk_error event and
            // initialization continues without them.
            if (contextProvider.getInitAdUnitIds().size() > 0) {
                appLovinSdkSettings.setInitializationAdUnitIds(new ArrayList<>(contextProvider.getInitAdUnitIds()));
            }
        } catch (Exception e) {
            Bundle bundle = new Bundle();
            bundle.putString("error", AdEventReporter.formatErrorMessage(e.getMessage()));
            AnalyticsLogger.logEventWithParams(context, "ox_sdk_error", bundle);
        }
        AppLovinSdk sdk = AppLovinSdk.getInstance(appLovinSdkSettings, context);
        sdk.setMediationProvider("max");
        sdk.initializeSdk(new AdCallbackDispatcher(this, 9));
        disableB2bAdUnits(context);
    }

    @Override
    public void updateUserLevel(int userLevel) {
        // Users at or above the remote-config depth level are flagged as deep. A lower level never
        // clears the flag here.
        if (userLevel >= OxRemoteConfigHelper.getDepthUserLevel()) {
            KeywordsManager.getInstance().setDeepUser(true);
        }
    }

    @Override
    public void setHasUserConsent(boolean hasConsent) {
        AppLovinPrivacySettings.setHasUserConsent(hasConsent, ContextProvider.appContext);
    }

    @Override
    public void setUserId(String userId) {
        AppLovinSdk.getInstance(ContextProvider.appContext).setUserIdentifier(userId);
    }

    @Override
    public void showMediationDebugger(Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }

    @Override
    public void setMuted(boolean muted) {
        AppLovinSdk.getInstance(ContextProvider.appContext).getSettings().setMuted(muted);
    }
}
