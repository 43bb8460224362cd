package com.adsdk.android.ads.gdpr;

/**
 * Told when the consent dialog has closed; the error is null when none occurred.
 */
public interface ConsentDialogDismissCallback {
    void onDismiss(String error);
}
