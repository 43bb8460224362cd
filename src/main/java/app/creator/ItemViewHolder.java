/*
 * RecyclerView view holder that wraps one item view and keeps the AppListAdapter passed at
 * construction.
 */
package app.creator;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import app.ui.AppListAdapter;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final AppListAdapter adapter;

    public ItemViewHolder(AppListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
