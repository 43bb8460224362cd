/*
 * Implements ConsentController for the MAX path. It decides whether GDPR applies from the AppLovin
 * SDK configuration, delivers a pending consent-check result once a mediation is initialized,
 * shows the consent or privacy dialog through the shared ConsentManager, and logs each stage to
 * analytics. requestConsentInfo stores the listener and setMediation consumes it, so each request
 * gets at most one result. All events share one Bundle that collects parameters across calls.
 */
package com.adsdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.adsdk.android.ads.config.ContextProvider;
import com.adsdk.android.ads.config.Mediation;
import com.adsdk.android.ads.gdpr.ConsentCheckResultListener;
import com.adsdk.android.ads.gdpr.ConsentDialogDismissCallback;
import com.adsdk.android.ads.util.AdSdkLog;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import kotlin.jvm.internal.Intrinsics;

public final class MaxConsentManager implements ConsentController {
    /**
     * Starts with platform=max and gains subject_to_gdpr, force_to_show and will_show as events
     * fire. Nothing in this class removes keys, so a consent_dialog_dismissed event logged after a
     * show still carries force_to_show and will_show.
     */
    public final Bundle consentBundle = new Bundle();
    public static final Companion companion = new Companion(null);

    /**
     * Calls the optional dismiss callback with null and then logs the dismissal. It throws
     * NullPointerException if the manager or activity is null.
     */
    public static final void notifyDialogDismissed(ConsentDialogDismissCallback consentDialogDismissCallback, MaxConsentManager maxConsentManager, Activity activity) {
        Intrinsics.checkNotNullParameter(maxConsentManager, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        if (consentDialogDismissCallback != null) {
            consentDialogDismissCallback.onDismiss(null);
        }
        maxConsentManager.logConsentDialogDismissed(activity);
    }

    public ConsentCheckResultListener consentListener;

    /**
     * Performs the same steps as notifyDialogDismissed, in the same order.
     */
    public static final void dismissDialog(ConsentDialogDismissCallback consentDialogDismissCallback, MaxConsentManager maxConsentManager, Activity activity) {
        Intrinsics.checkNotNullParameter(maxConsentManager, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        if (consentDialogDismissCallback != null) {
            consentDialogDismissCallback.onDismiss(null);
        }
        maxConsentManager.logConsentDialogDismissed(activity);
    }

    @Override
    public void setShowingDialog(boolean consented) {
        // Always clears the shared dialog-showing flag, whatever value of consented is passed.
        ConsentManager.getInstance().setDialogShowing(false);
    }

    public final void logConsentDialogDismissed(Context context) {
        AnalyticsLogger.logEventWithParams(context, "consent_dialog_dismissed", consentBundle);
    }

    public final void logConsentInitFinished(Context context, boolean subjectToGdpr) {
        consentBundle.putBoolean("subject_to_gdpr", subjectToGdpr);
        AnalyticsLogger.logEventWithParams(context, "consent_init_finish", consentBundle);
    }

    public final void logConsentShowDialog(Context context, boolean forceToShow, boolean willShow) {
        consentBundle.putBoolean("force_to_show", forceToShow);
        consentBundle.putBoolean("will_show", willShow);
        AnalyticsLogger.logEventWithParams(context, "consent_show_dialog", consentBundle);
    }

    public MaxConsentManager() {
        consentBundle.putString("platform", "max");
    }

    @Override
    public void requestConsentInfo(Activity activity, ConsentCheckResultListener consentCheckResultListener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        logConsentInit(activity);
        this.consentListener = consentCheckResultListener;
        // MAX wins when both mediations are initialized. If neither is, the listener is kept until
        // setMediation fires.
        if (MediationConfig.INSTANCE.isInitialized(Mediation.MAX)) {
            setMediation(Mediation.MAX);
        } else if (MediationConfig.INSTANCE.isInitialized(Mediation.ADMOB)) {
            setMediation(Mediation.ADMOB);
        }
    }

    public final void logConsentInit(Context context) {
        AnalyticsLogger.logEventWithParams(context, "consent_init", consentBundle);
    }

    @Override
    public boolean isSubjectToGdpr() {
        Mediation currentMediation = MediationConfig.INSTANCE.getCurrentMediation();
        Mediation mediation = Mediation.MAX;
        // Any mediation other than MAX, ADMOB included, yields false without reading the AppLovin
        // configuration.
        if (currentMediation == mediation) {
            ContextProvider contextProvider = ContextProvider.INSTANCE;
            // An uninitialized SDK only triggers a warning; the check still goes on and reads
            // whatever configuration is present.
            if (!AppLovinSdk.getInstance(contextProvider.getAppContext()).isInitialized()) {
                AdSdkLog.w("MaxConsentManager", "Checking gdpr subject before consent initialized");
            }
            AppLovinSdkConfiguration configuration = AppLovinSdk.getInstance(contextProvider.getAppContext()).getConfiguration();
            // A missing configuration compares as null, which is not APPLIES, so the answer is
            // false. Only an explicit APPLIES state gives true.
            if ((configuration != null ? configuration.getConsentDialogState() : null) != AppLovinSdkConfiguration.ConsentDialogState.APPLIES) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setMediation(Mediation mediation) {
        Intrinsics.checkNotNullParameter(mediation, "mediation");
        // With no pending request this returns at once, so a second mediation becoming ready after
        // delivery does nothing.
        if (this.consentListener == null) {
            return;
        }
        boolean subjectToGdpr = isSubjectToGdpr();
        ConsentCheckResultListener consentCheckResultListener = this.consentListener;
        if (consentCheckResultListener != null) {
            consentCheckResultListener.onConsentCheckResult(subjectToGdpr);
        }
        // The listener is cleared after delivery so it is never notified twice. The finish event
        // is logged with the app context because no activity is at hand here.
        this.consentListener = null;
        logConsentInitFinished(ContextProvider.INSTANCE.getAppContext(), subjectToGdpr);
    }

    @Override
    public boolean showConsentDialog(Activity activity, boolean forceToShow, ConsentDialogDismissCallback consentDialogDismissCallback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        boolean subjectToGdpr = isSubjectToGdpr();
        AdSdkLog.d("OxAdSdk isShowDialog = " + ConsentManager.getInstance().isDialogShowing());
        boolean willShow = false;
        // No dialog is tried when GDPR does not apply or a dialog is already showing. In that case
        // no show event is logged and false is returned.
        if (subjectToGdpr && !ConsentManager.getInstance().isDialogShowing()) {
            AdSdkLog.d("OxAdSdk isShowDialog == ");
            ConsentManager.getInstance().setConsentAccepted(forceToShow);
            ConsentManager consentManager = ConsentManager.getInstance();
            // When forced, the consent dialog always opens with a dismiss task of type 0. When not
            // forced, the privacy dialog opens with type 1 only if consent was previously
            // rejected; otherwise the method logs will_show=false and returns false.
            if (forceToShow) {
                ConsentDismissTask consentDismissTask = new ConsentDismissTask(consentDialogDismissCallback, this, activity, 0);
                consentManager.showConsentDialog(activity, consentDismissTask);
                willShow = true;
            } else {
                if (consentManager.isConsentRejected()) {
                    ConsentDismissTask consentDismissTask2 = new ConsentDismissTask(consentDialogDismissCallback, this, activity, 1);
                    ConsentManager.getInstance().showPrivacyDialog(activity, consentDismissTask2);
                    willShow = true;
                }
                logConsentShowDialog(activity, forceToShow, willShow);
                return willShow;
            }
            logConsentShowDialog(activity, forceToShow, willShow);
            return willShow;
        }
        return false;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
