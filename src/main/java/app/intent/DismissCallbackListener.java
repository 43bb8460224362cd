package app.intent;

import android.content.DialogInterface;

/**
 * Dismiss listener of the rate-us dialog (kind 0): hands on to the caller's callback, if any.
 */
public final class DismissCallbackListener implements DialogInterface.OnDismissListener {
    public final PolicyCallback callback;
    public final int kind;

    public DismissCallbackListener(PolicyCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (callback != null) {
            callback.onDismiss();
        }
    }
}
