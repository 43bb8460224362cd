package com.adsdk.android.ads.gdpr;

/**
 * Told once the consent check has finished, whether GDPR applies to the user.
 */
public interface ConsentCheckResultListener {
    void onConsentCheckResult(boolean isSubjectToGDPR);
}
