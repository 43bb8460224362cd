/*
 * Binds the confirm row at the end of the filter dialog. It hands the OK label to the shared
 * FilterAdapter and wires both buttons to FilterClickListener.
 */
package app.history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import qrcode.reader.barcode.scanner.R;

public final class ConfirmViewHolder extends RecyclerView.ViewHolder {
    public final FilterAdapter adapter;

    public ConfirmViewHolder(FilterAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        TextView tv_cancel = (TextView) itemView.findViewById(R.id.tv_cancel);
        // Stored on the adapter so code holding the adapter can reach it. The colour is set only
        // here: grey when selected is null or empty, primary otherwise.
        adapter.confirmView = (TextView) itemView.findViewById(R.id.tv_ok);
        if (adapter.dialog.selected == null || adapter.dialog.selected.isEmpty()) {
            adapter.confirmView.setTextColor(adapter.dialog.getContext().getResources().getColor(R.color.grey_alpha_12));
        } else {
            adapter.confirmView.setTextColor(adapter.dialog.getContext().getResources().getColor(R.color.color_primary));
        }
        // Action 0 cancels; any other value, here 1, confirms.
        tv_cancel.setOnClickListener(new FilterClickListener(this, 0));
        adapter.confirmView.setOnClickListener(new FilterClickListener(this, 1));
    }
}
