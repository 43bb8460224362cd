/*
 * Wraps a RecyclerView item view and keeps the AppListAdapter reference passed in by the caller,
 * so code bound to the item can reach it.
 */
package app.creator;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppListAdapter;

public final class AdapterViewHolder extends RecyclerView.ViewHolder {
   public final AppListAdapter adapter;

   public AdapterViewHolder(AppListAdapter adapter,  View itemView) {
      super(itemView);
      this.adapter = adapter;
   }
}
