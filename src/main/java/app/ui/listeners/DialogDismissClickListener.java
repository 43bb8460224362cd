/*
 * Dismisses the DialogHost it was built with when its view is clicked; the action code picks a
 * switch branch, but every branch acts on the same dialog.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import dialog.DialogHost;
import qrcode.reader.barcode.scanner.module.CaptureActivity;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int action;
    public final DialogHost dialog;

    public DialogDismissClickListener(DialogHost dialogHost, int i) {
        this.action = i;
        this.dialog = dialogHost;
    }

    @Override
    public final void onClick(View view) {
        // Every case, default included, ends in dismiss, so the action value never changes the
        // outcome.
        switch (this.action) {
            case 0:
                // Assigning to AppCompatDialog requires DialogHost to be an AppCompatDialog subtype.
                AppCompatDialog baseDialog = this.dialog;
                int i = CaptureActivity.INITIAL_VALUE;
                baseDialog.dismiss();
                return;
            case 1:
                AppCompatDialog baseDialog2 = this.dialog;
                int i2 = CaptureActivity.INITIAL_VALUE;
                baseDialog2.dismiss();
                return;
            case 2:
                // Case 2 calls dismiss on the DialogHost type directly, without first widening it
                // to AppCompatDialog.
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
