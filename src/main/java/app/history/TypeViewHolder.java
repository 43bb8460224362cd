/*
 * Holds the views of one filter type row plus its FilterAdapter, so binding can reach the dialog's
 * selection through adapter.dialog.
 */
package app.history;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import qrcode.reader.barcode.scanner.R;

public final class TypeViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_INDEX = 0;

    public final Context context;
    public final ImageView icon;
    public final TextView title;
    public final CheckBox checkBox;
    public final FilterAdapter adapter;

    /**
     * Views are looked up once per inflated row; context, taken from the view, is what the adapter
     * resolves icon drawables with.
     */
    public TypeViewHolder(FilterAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        context = view.getContext();
        icon = (ImageView) view.findViewById(R.id.iv_icon);
        title = (TextView) view.findViewById(R.id.tv_title);
        checkBox = (CheckBox) view.findViewById(R.id.cb_select);
    }

}
