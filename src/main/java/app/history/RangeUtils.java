/*
 * Acts on one history entry from its popup menu; the two constructors differ only in argument
 * order. Any kind other than 4, not only 5, takes the note path: a dialog seeded with the entry's
 * current note that, on OK, hands the typed text to HistoryStore keyed by the entry's table and
 * id.
 */
package app.history;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import app.data.HistoryEntry;
import app.dialog.DialogClickListener;
import qrcode.reader.barcode.scanner.R;

/**
 * Item of an authenticator row's popup menu: kind 4 deletes the entry, kind 5 edits its note.
 * Both close the popup first.
 */
public final class RangeUtils implements View.OnClickListener {
    public final PopupWindow popupWindow;
    public final View anchor;
    public final HistoryEntry item;
    public final int kind;

    public RangeUtils(PopupWindow popupWindow, View anchor, HistoryEntry item, int kind) {
        this.popupWindow = popupWindow;
        this.anchor = anchor;
        this.item = item;
        this.kind = kind;
    }

    public RangeUtils(View anchor, HistoryEntry item, PopupWindow popupWindow, int kind) {
        this(popupWindow, anchor, item, kind);
    }

    @Override
    public final void onClick(View view) {
        // Dismissed before acting, so the popup is gone whether the delete or the dialog follows.
        this.popupWindow.dismiss();
        switch (this.kind) {
            case 4:
                HistoryStore.getInstance().deleteItem(this.item);
                break;
            default: {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.anchor.getContext(), R.style.RemarkDialog);
                AlertDialog dialog = builder.create();
                View dialogView = LayoutInflater.from(this.anchor.getContext()).inflate(R.layout.edit_alert_view, null);
                EditText editText = dialogView.findViewById(R.id.et_alert_content);
                // The field starts with the existing note, so OK with no edits writes the same
                // text back.
                editText.setText(this.item.remark);
                builder.setView(dialogView);
                // Captured in a final local for the OK lambda.
                final HistoryEntry entry = this.item;
                // The listed entry stays as it is: the store's change reloads the list with the new note.
                builder.setPositiveButton(R.string.button_ok, (d, which) ->
                        HistoryStore.getInstance().updateRemark(entry.getTable(), entry.id, editText.getText().toString()));
                builder.setNegativeButton(R.string.button_cancel, new DialogClickListener(dialog, 4));
                builder.show();
                break;
            }
        }
    }
}
