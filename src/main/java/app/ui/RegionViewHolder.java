/*
 * Holds one row of a selection list for AppListAdapter: the flag and region text views and the
 * select radio button. Each view is found once by id in the constructor, so binding code need not
 * search the row again.
 */
package app.ui;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import qrcode.reader.barcode.scanner.R;

public final class RegionViewHolder extends RecyclerView.ViewHolder {
  public static final int DEFAULT_POSITION = 0;
  public final TextView flagView;
  public final TextView regionView;
  public final RadioButton selectButton;
  public final AppListAdapter adapter;

  public RegionViewHolder(AppListAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    flagView = itemView.findViewById(R.id.tvFlag);
    regionView = itemView.findViewById(R.id.tvRegion);
    selectButton = itemView.findViewById(R.id.rbSelect);
  }
}
