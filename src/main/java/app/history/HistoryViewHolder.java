/*
 * Holds one history row's views, looked up once in the constructor, and rebinds them to an entry;
 * the work differs by the adapter's selection mode. The row tap listener is not attached in this
 * class.
 */
package app.history;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.data.HistoryEntry;
import qrcode.reader.barcode.scanner.R;

/**
 * One history row; bind only changes listeners and checkbox state.
 */
public final class HistoryViewHolder extends RecyclerView.ViewHolder {

    public final HistoryAdapter adapter;
    public final Context context;
    public final TextView titleText;
    public final TextView dateText;
    public final TextView contentText;
    public final ImageView typeIcon;
    public final ImageButton favoriteButton;
    public final View moreButton;
    public final CheckBox selectCheckBox;

    public HistoryViewHolder(HistoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.context = view.getContext();
        this.titleText = view.findViewById(R.id.tvTitle);
        this.dateText = view.findViewById(R.id.tvDate);
        this.contentText = view.findViewById(R.id.tvContent);
        this.typeIcon = view.findViewById(R.id.ivType);
        this.favoriteButton = view.findViewById(R.id.ibFavorite);
        this.moreButton = view.findViewById(R.id.ibMore);
        this.selectCheckBox = view.findViewById(R.id.cbSelect);
    }

    public void bind(HistoryEntry entry) {
        if (adapter.selectionMode) {
            // The old listener is detached first, so restoring the checkbox state does not fire
            // HistoryCheckListener, re-add or remove the entry, or report a selection change.
            this.selectCheckBox.setOnCheckedChangeListener(null);
            // Checked only when the entry is in the adapter's selection set, so a recycled holder
            // does not carry the previous entry's tick.
            this.selectCheckBox.setChecked(this.adapter.selectedItems.contains(entry));
            this.selectCheckBox.setOnCheckedChangeListener(new HistoryCheckListener(this, entry, 0));
        } else {
            // Outside selection mode the favorite icon follows the entry's current flag; kinds 1
            // and 2 route the buttons to favorite toggling and the popup menu.
            this.favoriteButton.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), entry.isFavorite() ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off, null));
            this.favoriteButton.setOnClickListener(new HistoryClickListener(this, entry, 1));
            this.moreButton.setOnClickListener(new HistoryClickListener(this, entry, 2));
            // Same detach-then-set order, so clearing a leftover tick does not report a change.
            this.selectCheckBox.setOnCheckedChangeListener(null);
            this.selectCheckBox.setChecked(false);
        }
    }
}
