/*
 * Adapts a consent-form completion callback to GoogleConsentManager. It keeps the dismiss callback
 * and activity given at construction, and when hn01jk fires with a form error, passes all three to
 * one of two result handlers chosen by type.
 */
package com.adsdk.core;

import android.app.Activity;

import com.adsdk.android.ads.gdpr.ConsentDialogDismissCallback;

import l6.zxa02;

public final class ConsentDialogListener implements zxa02 {
    public final int type;
    public final GoogleConsentManager consentManager;
    public final ConsentDialogDismissCallback dismissCallback;
    public final Activity activity;

    public ConsentDialogListener(GoogleConsentManager googleConsentManager, ConsentDialogDismissCallback consentDialogDismissCallback, Activity activity, int type) {
        this.type = type;
        this.consentManager = googleConsentManager;
        this.dismissCallback = consentDialogDismissCallback;
        this.activity = activity;
    }

    @Override
    public final void hn01jk(l6.zxa010 formError) {
        // Type 0 goes to the show-form result handler. Any other value, not only 1, goes to the
        // request-form handler, so an unexpected type is treated as a request result.
        switch (this.type) {
            case 0:
                ConsentDialogDismissCallback consentDialogDismissCallback = this.dismissCallback;
                Activity activity = this.activity;
                this.consentManager.onShowConsentFormResult(consentDialogDismissCallback, activity, formError);
                return;
            default:
                ConsentDialogDismissCallback consentDialogDismissCallback2 = this.dismissCallback;
                Activity activity2 = this.activity;
                this.consentManager.onRequestConsentFormResult(consentDialogDismissCallback2, activity2, formError);
                return;
        }
    }
}
