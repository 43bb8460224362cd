/*
 * A lazily created singleton that shows the consent or privacy dialog and keeps the caller's flow
 * listener and a dialog-showing flag. Showing a dialog also registers this object as a listener on
 * GdprPrefs. When "gdpr_status" changes, 0 revokes and 1 grants user consent in OxAdSdk, and each
 * pending callback is notified. completeConsentFlow clears the flag and calls the listener saved
 * by the last show call.
 */
package com.adsdk.core;

import android.app.Activity;
import android.content.SharedPreferences;

import com.adsdk.android.ads.OxAdSdk;

import java.util.HashSet;
import java.util.Set;

public class ConsentManager implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile ConsentManager instance;
    public boolean dialogShowing = false;
    public boolean consentAccepted = false;
    /**
     * Iterated while holding this object's lock whenever "gdpr_status" changes.
     */
    public final Set<Object> pendingCallbacks = new HashSet<>();
    public ConsentFlowListener listener;

    public interface ConsentFlowListener {
        void onFlowFinished();
    }

    public final void registerPrefListener() {
        GdprPrefs.INSTANCE.getPrefs().registerOnSharedPreferenceChangeListener(this);
    }

    public final void reRegisterPrefListener() {
        GdprPrefs.INSTANCE.getPrefs().registerOnSharedPreferenceChangeListener(this);
    }

    public final void revokeConsent() {
        OxAdSdk.setHasUserConsent(false);
    }

    public final void grantConsent() {
        OxAdSdk.setHasUserConsent(true);
    }

    public void setDialogShowing(boolean showing) {
        this.dialogShowing = showing;
    }

    public void setConsentAccepted(boolean accepted) {
        this.consentAccepted = accepted;
    }

    /**
     * Replaces any earlier listener without calling it; the dialog is shown before the showing
     * flag and the preference listener are set.
     */
    public void showConsentDialog(Activity activity, ConsentFlowListener consentFlowListener) {
        this.listener = consentFlowListener;
        new ConsentDialog(activity).show();
        this.dialogShowing = true;
        registerPrefListener();
    }

    public void showPrivacyDialog(Activity activity, ConsentFlowListener consentFlowListener) {
        this.listener = consentFlowListener;
        new PrivacyDialog(activity).show();
        this.dialogShowing = true;
        registerPrefListener();
    }

    public static ConsentManager getInstance() {
        if (instance == null) {
            synchronized (ConsentManager.class) {
                if (instance == null) {
                    instance = new ConsentManager();
                }
            }
        }
        return instance;
    }

    public static String getPolicyUrl() {
        // The policy URL is whatever ConsentManager2 returns from getSdkKey; ConsentDialog shows
        // no link when it is empty.
        return ConsentManager2.INSTANCE.getSdkKey();
    }

    public boolean isConsentAccepted() {
        return this.consentAccepted;
    }

    public boolean isConsentRejected() {
        // Rejection is read from preferences (-1), while acceptance is an in-memory flag set only
        // through setConsentAccepted.
        return GdprPrefs.INSTANCE.getGdprStatus() == -1;
    }

    public boolean isDialogShowing() {
        return this.dialogShowing;
    }

    public void completeConsentFlow() {
        this.dialogShowing = false;
        ConsentFlowListener consentFlowListener = this.listener;
        // With no listener stored, completing the flow only clears the showing flag.
        if (consentFlowListener != null) {
            consentFlowListener.onFlowFinished();
        }
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to other keys are ignored entirely.
        if ("gdpr_status".equals(key)) {
            int gdprStatus = GdprPrefs.INSTANCE.getGdprStatus();
            // A status of -1, or any other value besides 0 and 1, changes no consent setting but
            // still notifies the pending callbacks.
            if (gdprStatus == 0) {
                revokeConsent();
            } else if (gdprStatus == 1) {
                grantConsent();
            }
            synchronized (this) {
                for (Object callback : this.pendingCallbacks) {
                    ConsentListenerNotifier.notifyListener(callback);
                }
            }
            reRegisterPrefListener();
        }
    }

}
