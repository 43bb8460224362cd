package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the settings language dialog, kept next to its adapter.
 */
public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final AppListAdapter adapter;

    public LanguageViewHolder(AppListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
