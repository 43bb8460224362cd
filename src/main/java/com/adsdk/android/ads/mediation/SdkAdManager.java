package com.adsdk.android.ads.mediation;

import android.app.Activity;
import android.content.Context;

import version.VersionUtil;

import com.adsdk.android.ads.OnSdkInitializationListener;
import com.adsdk.android.ads.base.AdManager;
import com.adsdk.android.ads.config.Mediation;
import com.adsdk.android.ads.config.OxSdkConfigurationImpl;
import com.adsdk.android.ads.gdpr.OxConsentManager;
import com.adsdk.core.AdMobInitializer;
import com.adsdk.core.EventTracker2;
import com.adsdk.core.MaxSdkManager;
import com.adsdk.core.MediationConfig;
import com.adsdk.core.SdkManagerBase;

/**
 * Initializes the mediation SDKs in the platform's order and passes the app's settings on to them.
 * Kind 0 (primary) starts with AdMob, which then starts MAX; kind 1 (secondary) starts MAX alone.
 * Initialization is complete once MAX has initialized, which tells the init listeners.
 */
public final class SdkAdManager implements AdManager {
    private final int kind;

    public SdkAdManager(int kind) {
        this.kind = kind;
    }

    @Override
    public void enableDebug(boolean enabled) {
        EventTracker2.INSTANCE.setEnabled(enabled);
    }

    @Override
    public OxSdkConfigurationImpl getSdkConfiguration() {
        return new OxSdkConfigurationImpl(MediationConfig.INSTANCE.getCurrentMediation());
    }

    @Override
    public void initialize(Context context, OnSdkInitializationListener listener) {
        SdkManagerBase.addInitListener(listener);
        if (kind == 0) {
            AdMobInitializer.getInstance().initialize(context);
        } else {
            MaxSdkManager.getInstance().initialize(context);
        }
    }

    @Override
    public boolean isSdkInitialed() {
        return MaxSdkManager.getInstance().isInitialized();
    }

    @Override
    public void setCoreLevel(Context context, int coreLevel) {
        MaxSdkManager.getInstance().updateUserLevel(coreLevel);
    }

    @Override
    public String getSdkVersion() {
        return VersionUtil.getSdkVersion(this);
    }

    @Override
    public void setHasUserConsent(boolean hasConsent, Context context) {
        MaxSdkManager.getInstance().setHasUserConsent(hasConsent);
    }

    @Override
    public void setMute(Context context, boolean mute) {
        MaxSdkManager.getInstance().setMuted(mute);
    }

    @Override
    public void setUserId(Context context, String userId) {
        MaxSdkManager.getInstance().setUserId(userId);
    }

    @Override
    public boolean shouldShowConsentDialog() {
        return OxConsentManager.getInstance().isSubjectToGDPR();
    }

    /**
     * AdMob's ad inspector where AdMob is the current mediation, else MAX's mediation debugger.
     */
    @Override
    public void showMediationDebugger(Activity activity) {
        if (MediationConfig.INSTANCE.getCurrentMediation() == Mediation.ADMOB) {
            AdMobInitializer.getInstance().openAdInspector(activity);
        } else {
            MaxSdkManager.getInstance().showMediationDebugger(activity);
        }
    }
}
