/*
 * Runs when a consent flow finishes and hands the stored callback, consent manager and activity to
 * a static method of MaxConsentManager: mode 0 calls dismissDialog, and any other mode calls
 * notifyDialogDismissed.
 */
package com.adsdk.core;

import android.app.Activity;

import com.adsdk.android.ads.gdpr.ConsentDialogDismissCallback;

public final class ConsentDismissTask implements ConsentManager.ConsentFlowListener {

    public final MaxConsentManager dialog;
    public final Activity activity;
    public final ConsentDialogDismissCallback callback;
    /**
     * Fixed at construction; only 0 is singled out, and every other value takes the
     * notifyDialogDismissed path.
     */
    public final int mode;

    public ConsentDismissTask(ConsentDialogDismissCallback callback, MaxConsentManager dialog, Activity activity, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onFlowFinished() {
        switch (mode) {
            case 0: {
                MaxConsentManager dialog = this.dialog;
                Activity activity = this.activity;
                MaxConsentManager.dismissDialog(callback, dialog, activity);
                return;
            }
            default: {
                MaxConsentManager dialog = this.dialog;
                Activity activity = this.activity;
                MaxConsentManager.notifyDialogDismissed(callback, dialog, activity);
            }
        }
    }
}
