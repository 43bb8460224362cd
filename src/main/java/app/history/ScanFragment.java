package app.history;

import android.widget.CompoundButton;

import java.util.List;

import qrcode.reader.barcode.scanner.R;

/**
 * Checkbox listener of a filter row (kind 2): checking adds the row's type to the dialog's
 * selection and unchecking removes it; the OK text is grey while nothing is selected.
 */
public final class ScanFragment implements CompoundButton.OnCheckedChangeListener {
    public final TypeViewHolder holder;
    public final String type;
    public final int kind;

    public ScanFragment(TypeViewHolder holder, String type, int kind) {
        this.holder = holder;
        this.type = type;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        List<String> selected = holder.adapter.dialog.selected;
        if (isChecked) {
            if (!selected.contains(type)) {
                selected.add(type);
            }
        } else {
            selected.remove(type);
        }
        if (holder.adapter.confirmView != null) {
            int color = selected.isEmpty() ? R.color.grey_alpha_12 : R.color.color_primary;
            holder.adapter.confirmView.setTextColor(holder.context.getResources().getColor(color));
        }
    }
}
