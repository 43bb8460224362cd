package helper;

import android.content.DialogInterface;

/**
 * Dialog button listener; kind 1 (the scan page's camera permission tips) just closes the dialog.
 */
public final class CancelListener implements DialogInterface.OnClickListener {
    public final int kind;

    public CancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
