package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Closes the dialog it was given, from a dialog button or from a view inside the dialog.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.dismiss();
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
