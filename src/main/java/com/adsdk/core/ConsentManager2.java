/*
 * A process-wide holder for the chosen consent controller and the SDK key, kept in static fields.
 * init must run first. It records the key, picks a controller type, starts the consent info
 * request and clears the controller's showing-dialog flag. Until then consentManager is null, so
 * isConsentReady and showConsentDialog return false and setMediation does nothing.
 */
package com.adsdk.core;

import android.app.Activity;

import com.adsdk.android.ads.config.Mediation;
import com.adsdk.android.ads.gdpr.ConsentCheckResultListener;
import com.adsdk.android.ads.gdpr.ConsentDialogDismissCallback;
import com.adsdk.android.ads.gdpr.GDPRTool;
import com.adsdk.android.ads.util.AdSdkLog;

public final class ConsentManager2 {
    public static ConsentController consentManager;
    public static final ConsentManager2 INSTANCE = new ConsentManager2();
    public static String sdkKey;

    public final String getSdkKey() {
        return sdkKey;
    }

    /**
     * True only when a controller exists and it reports that the user is subject to GDPR.
     */
    public final boolean isConsentReady() {
        ConsentController consentController = consentManager;
        return consentController != null && consentController.isSubjectToGdpr();
    }

    public final void setMediation(Mediation mediation) {
        ConsentController consentController = consentManager;
        if (consentController != null) {
            consentController.setMediation(mediation);
        }
    }

    public final void init(Activity activity, GDPRTool defaultGDPRTool, String key, ConsentCheckResultListener consentCheckResultListener) {
        // The key is stored before the controller is built, so it can be read through getSdkKey
        // while the consent request is in flight.
        sdkKey = key;
        // A tool saved in GDPR preferences takes precedence over the default passed by the caller.
        GDPRTool savedTool = GdprPrefs.INSTANCE.getGdprTool();
        if (savedTool != null) {
            defaultGDPRTool = savedTool;
        }
        AdSdkLog.d("Init consent manger with:" + defaultGDPRTool.name());
        ConsentController max = null;
        switch (defaultGDPRTool) {
            case MAX:
                max = new MaxConsentManager();
                break;
            case GOOGLE_UMP:
                max = new GoogleConsentManager();
                break;
        }
        consentManager = max;
        // The consent request starts as soon as the controller is assigned to the shared field, so
        // callbacks can already reach it through consentManager.
        max.requestConsentInfo(activity, consentCheckResultListener);
        ConsentController consentController = consentManager;
        if (consentController != null) {
            // The showing flag is cleared after every init.
            consentController.setShowingDialog(false);
        }
    }

    public final boolean showConsentDialog(Activity activity, boolean forceShow, ConsentDialogDismissCallback consentDialogDismissCallback) {
        ConsentController consentController = consentManager;
        // Without a controller no dialog is attempted and the result is false.
        return consentController != null ? consentController.showConsentDialog(activity, forceShow, consentDialogDismissCallback) : false;
    }
}
