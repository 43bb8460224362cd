package com.adsdk.android.ads.gdpr;

import android.app.Activity;

import com.adsdk.core.ConsentController;
import com.adsdk.core.ConsentManager2;

/**
 * The consent face that the app calls; the consent controller that ConsentManager2 chose for the
 * tool does the work.
 */
public final class OxConsentManager {
    private static final OxConsentManager INSTANCE = new OxConsentManager();

    private OxConsentManager() {
    }

    public static OxConsentManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the consent check with the given tool (a tool saved earlier wins); the listener, if
     * any, hears whether GDPR applies.
     */
    public void initialize(Activity activity, GDPRTool gdprTool, String privacyUrl, ConsentCheckResultListener listener) {
        ConsentManager2.INSTANCE.init(activity, gdprTool, privacyUrl, listener);
    }

    /**
     * False until the consent check has run.
     */
    public boolean isSubjectToGDPR() {
        ConsentController controller = ConsentManager2.consentManager;
        return controller != null && controller.isSubjectToGdpr();
    }

    public boolean showConsentDialog(Activity activity, boolean force, ConsentDialogDismissCallback callback) {
        return ConsentManager2.INSTANCE.showConsentDialog(activity, force, callback);
    }
}
