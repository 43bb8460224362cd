/*
 * Declares the calls ConsentManager2 makes on a consent tool: fetch consent info for an activity,
 * ask whether GDPR applies, choose the mediation, show the dialog, and record whether it is
 * showing.
 */
package com.adsdk.core;

import android.app.Activity;

import com.adsdk.android.ads.config.Mediation;
import com.adsdk.android.ads.gdpr.ConsentCheckResultListener;
import com.adsdk.android.ads.gdpr.ConsentDialogDismissCallback;

/**
 * One consent tool (Google UMP or MAX) as ConsentManager2 drives it.
 */
public interface ConsentController {
    void requestConsentInfo(Activity activity, ConsentCheckResultListener consentCheckResultListener);

    boolean isSubjectToGdpr();

    void setMediation(Mediation mediation);

    boolean showConsentDialog(Activity activity, boolean force, ConsentDialogDismissCallback callback);

    void setShowingDialog(boolean showingDialog);
}
