/*
 * Keeps a history adapter's selection set in step with each row's checkbox, then tells the
 * adapter's item listener that the selection changed; that listener must be a HistoryCallback.
 */
package app.history;

import android.widget.CompoundButton;

import app.data.HistoryEntry;

/**
 * Adds the row's entry to the selection when checked and removes it when unchecked.
 */
public final class HistoryCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final HistoryViewHolder holder;
    public final HistoryEntry item;
    public final int kind;

    public HistoryCheckListener(HistoryViewHolder holder, HistoryEntry item, int kind) {
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires on user taps and on any setChecked call made while this listener is attached.
        if (isChecked) {
            holder.adapter.selectedItems.add(item);
        } else {
            holder.adapter.selectedItems.remove(item);
        }
        ((HistoryCallback) holder.adapter.itemListener).onSelectionChanged();
    }
}
