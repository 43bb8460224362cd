/*
 * Handles a dialog button click by dismissing the dialog that sent it and then, when one was
 * given, the dialog held here as well.
 */
package alert;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Dialog button that closes a dialog (kind 0).
 */
public final class AlertButtonListener implements DialogInterface.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public AlertButtonListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // The held dialog may be null; only the clicked dialog then closes.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
