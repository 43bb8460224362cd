/*
 * Holds one search-engine row for AppListAdapter, caching its engine-name text view and select
 * radio button. Both views are looked up by id once, when the holder is built.
 */
package app.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import qrcode.reader.barcode.scanner.R;

public final class SearchEngineViewHolder extends RecyclerView.ViewHolder {
  public final TextView engineView;
  public final RadioButton selectButton;
  public final AppListAdapter adapter;

  public SearchEngineViewHolder(AppListAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    engineView = itemView.findViewById(R.id.tvSearchEngine);
    selectButton = itemView.findViewById(R.id.rbSelect);
  }
}
