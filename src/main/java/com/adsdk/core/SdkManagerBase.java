package com.adsdk.core;

import android.app.Activity;

import com.adsdk.android.ads.OnSdkInitializationListener;
import com.adsdk.android.ads.manager.InitStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the per-mediation SDK managers: their init status, the settings that each passes on to
 * its SDK (the others do nothing), and the listeners told when the ad SDK has initialized.
 */
public abstract class SdkManagerBase {
    public static final List<OnSdkInitializationListener> initListeners = new ArrayList<>();

    public InitStatus initStatus;

    public boolean isInitialized() {
        return initStatus == InitStatus.INITIALIZED;
    }

    public static void addInitListener(OnSdkInitializationListener listener) {
        if (listener != null) {
            initListeners.add(listener);
        }
    }

    /**
     * Each listener is told once.
     */
    public static void notifyInitialized() {
        List<OnSdkInitializationListener> listeners = new ArrayList<>(initListeners);
        initListeners.clear();
        for (OnSdkInitializationListener listener : listeners) {
            listener.onInitializationComplete();
        }
    }

    public void openAdInspector(Activity activity) {
    }

    public void showMediationDebugger(Activity activity) {
    }

    public void updateUserLevel(int userLevel) {
    }

    public void setHasUserConsent(boolean hasConsent) {
    }

    public void setUserId(String userId) {
    }

    public void setMuted(boolean muted) {
    }
}
