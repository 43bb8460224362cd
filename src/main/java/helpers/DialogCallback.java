package helpers;

import android.content.DialogInterface;

/**
 * Dismiss listener of the web view's "link can't be opened" dialog (kind 1). The screen stays
 * open, so nothing else happens when the dialog goes away.
 */
public final class DialogCallback implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int kind;

    public DialogCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
