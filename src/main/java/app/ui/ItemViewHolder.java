/*
 * Holds a list row, its toggled selected flag (initially false) and the adapter whose host the
 * click handler reads.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public boolean selected = false;

    public final AppListAdapter owner;

    public ItemViewHolder(AppListAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
    }
}
