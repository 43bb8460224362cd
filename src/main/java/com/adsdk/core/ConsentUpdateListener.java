/*
 * Receives both outcomes of a consent-info update through the l6.zxa05 and l6.zxa04 interfaces. It
 * hands each outcome to GoogleConsentManager with the result listener and activity captured at
 * construction, so every outcome arrives with the context of the request that started it.
 */
package com.adsdk.core;

import android.app.Activity;

import com.adsdk.android.ads.gdpr.ConsentCheckResultListener;

public final class ConsentUpdateListener implements l6.zxa05, l6.zxa04 {
    public final GoogleConsentManager consentManager;
    public final ConsentCheckResultListener consentListener;
    public final Activity activity;

    public ConsentUpdateListener(GoogleConsentManager googleConsentManager, ConsentCheckResultListener consentCheckResultListener, Activity activity) {
        this.consentManager = googleConsentManager;
        this.consentListener = consentCheckResultListener;
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateFailure(l6.zxa010 formError) {
        GoogleConsentManager googleConsentManager = this.consentManager;
        Activity activity = this.activity;
        googleConsentManager.onConsentInfoUpdateFailed(this.consentListener, activity, formError);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        ConsentCheckResultListener consentCheckResultListener = this.consentListener;
        Activity activity = this.activity;
        this.consentManager.onConsentInfoUpdated(consentCheckResultListener, activity);
    }

    /**
     * Sets the same three fields as the other constructor, with the first two parameters in
     * swapped order. The two overloads differ only by argument types.
     */
    public ConsentUpdateListener(ConsentCheckResultListener consentCheckResultListener, GoogleConsentManager googleConsentManager, Activity activity) {
        this.consentListener = consentCheckResultListener;
        this.consentManager = googleConsentManager;
        this.activity = activity;
    }
}
