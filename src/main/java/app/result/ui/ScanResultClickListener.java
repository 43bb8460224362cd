/*
 * Handles taps on the scan result screen, choosing one of three behaviours from the action code
 * given at construction. Code 0 opens the scanned URL, 1 opens a remark dialog, and any other code
 * toggles the favorite flag in the "history" store. Results are written back to public fields on
 * the activity.
 */
package app.result.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.result.ScanResultActivity;

import analytics.Analytics;
import app.dialog.DialogClickListener;
import app.history.HistoryStore;
import androidx.core.content.res.ResourcesCompat;

public final class ScanResultClickListener implements View.OnClickListener {
    /**
     * 0 opens a URL, 1 edits the note, and any other value toggles favorite.
     */
    public final int action;
    public final ScanResultActivity activity;

    public ScanResultClickListener(ScanResultActivity scanResultActivity, int action) {
        this.action = action;
        this.activity = scanResultActivity;
    }

    @Override
    public final void onClick(View view) {
        ScanResultActivity scanResultActivity = this.activity;
        switch (this.action) {
            case 0:
                // Comparing from the literal side keeps a null type from throwing; non-URL types
                // ignore the tap.
                if ("URL".equals(scanResultActivity.type)) {
                    scanResultActivity.openUrl();
                    return;
                }
                return;
            case 1:
                scanResultActivity.getClass();
                Analytics.logEvent("note_icon_click");
                AlertDialog.Builder builder = new AlertDialog.Builder(scanResultActivity, R.style.RemarkDialog);
                AlertDialog dialog = builder.create();
                View dialogView = LayoutInflater.from(scanResultActivity).inflate(R.layout.edit_alert_view, null);
                EditText editText = (EditText) dialogView.findViewById(R.id.et_alert_content);
                editText.requestFocus();
                editText.setText(scanResultActivity.remarkInfo);
                builder.setView(dialogView);
                // Action 1 is non-zero, so NoteDialogOkListener takes its ScanResultActivity
                // branch and writes to the "history" table.
                builder.setPositiveButton(R.string.button_ok, new NoteDialogOkListener(scanResultActivity, editText, dialog, 1));
                builder.setNegativeButton(R.string.button_cancel, new DialogClickListener(dialog, 5));
                builder.show();
                return;
            default:
                // The flag flips before the store call; the icon below updates only when
                // updateFavorite returns zero or more.
                scanResultActivity.isFavorite = !scanResultActivity.isFavorite;
                if (HistoryStore.getInstance().updateFavorite("history", scanResultActivity.dbItemId, scanResultActivity.isFavorite) >= 0) {
                    scanResultActivity.favoriteButton.setImageDrawable(ResourcesCompat.getDrawable(scanResultActivity.getResources(), scanResultActivity.isFavorite ? R.drawable.ic_save_selected : R.drawable.ic_save_default, null));
                    return;
                }
                return;
        }
    }
}
