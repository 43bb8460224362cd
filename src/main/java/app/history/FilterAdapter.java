/*
 * Shows the filter list: one checkable row per type string, then one confirm row at
 * dialog.confirmIndex. View types are the layout ids themselves, so onCreateViewHolder inflates
 * the given type directly and picks the holder from it. Binding maps each type string to an icon
 * and title, ticks the checkbox from dialog.selected and attaches fresh listeners. The confirm row
 * is set up entirely in its holder's constructor.
 */
package app.history;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import qrcode.reader.barcode.scanner.R;
import androidx.core.content.res.ResourcesCompat;
import app.ui.ClickHandler;
import app.ui.ItemComparator;

public final class FilterAdapter extends ListAdapter {
    public TextView confirmView;
    public final FilterDialog dialog;

    public FilterAdapter(FilterDialog dialog) {
        super(new ItemComparator(7));
        this.dialog = dialog;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the position decides the row kind, so confirmIndex must point at the last entry of
        // the submitted list.
        return position == dialog.confirmIndex
                ? R.layout.item_filter_type_confirm
                : R.layout.item_filter_type;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id from getItemViewType, so it can be inflated as is; attachToRoot
        // false leaves adding the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return switch (viewType) {
            case R.layout.item_filter_type ->
                    new TypeViewHolder(this, view);
            case R.layout.item_filter_type_confirm ->
                    new ConfirmViewHolder(this, view);
            default ->
                    throw new IllegalStateException(com.applovin.mediation.adapters.zxa03.a(viewType, "Unexpected value: "));
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Confirm rows need no per-position binding, so only type rows are handled.
        if (holder instanceof TypeViewHolder) {
            TypeViewHolder typeViewHolder = (TypeViewHolder) holder;
            String type = (String) getItem(position);
            // drawable resource ids; "Barcode" and "Product" keep the default icon
            int iconId = R.drawable.ic_barcode, titleId;
            // Matching is exact and case-sensitive. For example, "ISBN" gives ic_isbn and
            // isbn_text, "Product" keeps ic_barcode with product_text, and "sms" or any other
            // unlisted string falls to ic_create_text and text_text.
            switch (type) {
                case "Contact"  -> { iconId = R.drawable.ic_create_contact; titleId = R.string.contact_text; }
                case "Calendar" -> { iconId = R.drawable.ic_create_calendar; titleId = R.string.calendar_text; }
                case "Geo"      -> { iconId = R.drawable.ic_create_geo; titleId = R.string.geo_text; }
                case "SMS"      -> { iconId = R.drawable.ic_create_sms; titleId = R.string.sms_text; }
                case "URL"      -> { iconId = R.drawable.ic_create_url; titleId = R.string.url_text; }
                case "ISBN"     -> { iconId = R.drawable.ic_isbn;
                                     titleId = R.string.isbn_text; }
                case "Wifi"     -> { iconId = R.drawable.ic_create_wifi; titleId = R.string.wifi_text; }
                case "Email"    -> { iconId = R.drawable.ic_create_email; titleId = R.string.email_address_text; }
                case "Phone"    -> { iconId = R.drawable.ic_create_phone; titleId = R.string.phone_number_text; }
                case "Product"  ->   titleId = R.string.product_text;
                case "Barcode"  ->   titleId = R.string.barcode_text;
                default         -> { iconId = R.drawable.ic_create_text; titleId = R.string.text_text; }
            }
            Drawable icon = ResourcesCompat.getDrawable(typeViewHolder.context.getResources(), iconId, null);
            typeViewHolder.icon.setImageDrawable(icon);
            typeViewHolder.title.setText(titleId);
            // The old listener is cleared first so that setChecked on a recycled row doesn't fire
            // the listener left from the type it showed before.
            typeViewHolder.checkBox.setOnCheckedChangeListener(null);
            if (typeViewHolder.adapter.dialog.selected.contains(type)) {
                typeViewHolder.checkBox.setChecked(true);
            } else {
                typeViewHolder.checkBox.setChecked(false);
            }
            CompoundButton checkBox = typeViewHolder.checkBox;
            // Both listeners are rebuilt on every bind with this row's type, so a recycled row
            // never keeps the type it was bound to before.
            checkBox.setOnCheckedChangeListener(new ScanFragment(typeViewHolder, type, 2));
            typeViewHolder.itemView.setOnClickListener(new ClickHandler(10, typeViewHolder, type));
        }
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so it names a slot in the list rather than a type string.
        return position;
    }
}
