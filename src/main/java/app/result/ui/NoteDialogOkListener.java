/*
 * Applies the text typed in the remark dialog when OK is tapped. The action code picks the host
 * type and its history table: 0 means a CreatorResultActivity writing to "history_create",
 * anything else a ScanResultActivity writing to "history". The text is copied onto the host, the
 * dialog is dismissed, and the store is updated.
 */
package app.result.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import app.ads2.BaseResultActivity;
import analytics.Analytics;
import app.history.HistoryStore;

import qrcode.reader.barcode.scanner.module.result.CreatorResultActivity;
import qrcode.reader.barcode.scanner.module.result.ScanResultActivity;

public final class NoteDialogOkListener implements DialogInterface.OnClickListener {
    /**
     * The host must match this code, or the cast in onClick throws ClassCastException.
     */
    public final int action;
    public final Dialog dialog;
    public final EditText input;
    public final BaseResultActivity host;

    public NoteDialogOkListener(BaseResultActivity baseResultActivity, EditText editText, AlertDialog alertDialog, int action) {
        this.action = action;
        this.host = baseResultActivity;
        this.input = editText;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Dialog dialog = this.dialog;
        EditText editText = this.input;
        BaseResultActivity baseResultActivity = this.host;
        switch (this.action) {
            case 0:
                CreatorResultActivity creatorResultActivity = (CreatorResultActivity) baseResultActivity;
                creatorResultActivity.getClass();
                Analytics.logEvent("note_dialog_ok_click");
                // Reads the text before dismissing, and the remark is kept on the activity even if
                // the store update below fails.
                creatorResultActivity.remarkInfo = editText.getText().toString();
                dialog.dismiss();
                // The visible remark refreshes and the success event is logged only when
                // updateRemark returns zero or more.
                if (HistoryStore.getInstance().updateRemark("history_create", creatorResultActivity.dbItemId, creatorResultActivity.remarkInfo) >= 0) {
                    creatorResultActivity.updateRemarkView();
                    Analytics.logEvent("note_success");
                    return;
                }
                return;
            default:
                ScanResultActivity scanResultActivity = (ScanResultActivity) baseResultActivity;
                scanResultActivity.getClass();
                Analytics.logEvent("note_dialog_ok_click");
                scanResultActivity.remarkInfo = editText.getText().toString();
                dialog.dismiss();
                if (HistoryStore.getInstance().updateRemark("history", scanResultActivity.dbItemId, scanResultActivity.remarkInfo) >= 0) {
                    scanResultActivity.updateRemark();
                    Analytics.logEvent("note_success");
                    return;
                }
                return;
        }
    }
}
