/*
 * Starts multi-select on a long press for a history row or an authenticator row: it selects the
 * pressed entry, rebinds every row so checkboxes appear, and refreshes the selection display.
 */
package app.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.authenticator.AuthenticatorListFragment;
import app.authenticator.AuthenticatorViewHolder;
import app.data.HistoryEntry;
import app.di.MultiHandler;

/**
 * A long press starts the list's selection mode with the pressed row selected. Kind 0 is a history
 * row, whose list listener starts the mode; kind 1 an authenticator row.
 */
public final class HistoryLongClickListener implements View.OnLongClickListener {

    public final RecyclerView.ViewHolder holder;
    public final HistoryEntry item;
    public final int kind;

    public HistoryLongClickListener(RecyclerView.ViewHolder holder, HistoryEntry item, int kind) {
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        if (this.kind == 0) {
            HistoryAdapter adapter = ((HistoryViewHolder) holder).adapter;
            // Already selecting: returning false leaves the press unconsumed and the selection
            // unchanged.
            if (adapter.selectionMode) {
                return false;
            }
            HistoryCallback callback = (HistoryCallback) adapter.itemListener;
            callback.startSelectionMode();
            adapter.selectedItems.add(item);
            // Rebinds every row, from position 0 to getItemCount, with the update payload, so each
            // row can redraw its checkbox.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), adapter.updatePayload);
            callback.onSelectionChanged();
            return true;
        }
        HistoryAdapter adapter = ((AuthenticatorViewHolder) holder).adapter;
        // The authenticator adapter's item listener is a MultiHandler whose target is the
        // fragment.
        AuthenticatorListFragment fragment = (AuthenticatorListFragment) ((MultiHandler) adapter.itemListener).target;
        // Without an activity there is nothing to start the action mode on.
        if (adapter.selectionMode || fragment.getActivity() == null) {
            return false;
        }
        // The fragment itself serves as the action mode callback.
        fragment.getActivity().startActionMode(fragment);
        adapter.selectedItems.add(item);
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), adapter.updatePayload);
        fragment.updateActionModeTitle();
        return true;
    }
}
