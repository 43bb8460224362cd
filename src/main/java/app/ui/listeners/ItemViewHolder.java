/*
 * A RecyclerView row holder that keeps its item view through the superclass, plus a reference to
 * the owning AppListAdapter.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppListAdapter;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final AppListAdapter adapter;

    public ItemViewHolder(AppListAdapter appListAdapter, View view) {
        super(view);
        this.adapter = appListAdapter;
    }
}
