package app.history;

import android.view.View;

import app.authenticator.AuthenticatorViewHolder;
import app.data.HistoryEntry;
import app.intent.IntentHelper;

/**
 * Kind 0 is a tap on the row, 1 the favorite button, 2 the more button.
 */
public final class HistoryClickListener implements View.OnClickListener {

    public final HistoryViewHolder holder;
    public final HistoryEntry item;
    public final int kind;

    public HistoryClickListener(HistoryViewHolder holder, HistoryEntry item, int kind) {
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                // In selection mode a tap flips the checkbox, whose listener updates the selection.
                if (holder.adapter.selectionMode) {
                    holder.selectCheckBox.setChecked(!holder.selectCheckBox.isChecked());
                } else {
                    ((HistoryCallback) holder.adapter.itemListener).openScanResult(item);
                }
                break;
            case 1:
                HistoryStore.getInstance().setFavorite(item, !item.isFavorite());
                break;
            default:
                // The row popup offers note and delete, the same as an authenticator row.
                IntentHelper.hideKeyboard(holder.context, holder.moreButton);
                AuthenticatorViewHolder.showPopupMenu(view, item);
                break;
        }
    }
}
