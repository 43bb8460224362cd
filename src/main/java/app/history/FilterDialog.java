/*
 * Builds a dialog listing the types from one HistoryStore set, chosen by filterType, plus a
 * confirm row. The caller's selected list serves as the live selection, and a copy is taken up
 * front so cancel can restore it. The adapter reads this dialog's fields directly, and the
 * callback's target is cast to HistoryFragment on either button.
 */
package app.history;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ListenerAdapter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import qrcode.reader.barcode.scanner.R;

public final class FilterDialog extends Dialog {
    public final RecyclerView recyclerView;
    public final ArrayList selectedCopy;
    public final List selected;
    public final int confirmIndex;
    public final int optionCount;
    public final ListenerAdapter callback;
    public Context context;

    public FilterDialog(final FragmentActivity context, final int filterType, List selected, ListenerAdapter callback) {
        super(context, R.style.dialog_style);
        // The copy is taken before anything can change selected; selected itself is the caller's
        // own object, not a copy.
        selectedCopy = new ArrayList(selected);
        this.selected = selected;
        this.callback = callback;
        View view = View.inflate(context, R.layout.dialog_list_filter_type, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        setContentView(view);

        FilterAdapter adapter = new FilterAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        Set<String> options = new LinkedHashSet<>();
        HistoryStore store = HistoryStore.getInstance();
        // Any filterType other than 0, 1 or 2 keeps the empty set, leaving only the confirm row
        // and optionCount 0.
        switch (filterType) {
            case 0:
                options = store.getNonAuthenticationTypes();
                break;
            case 1:
                options = store.getScannedTypes();
                break;
            case 2:
                options = store.getFavoriteTypes();
                break;
        }
        optionCount = options.size();

        List<String> list = new ArrayList<>(options);
        // trailing empty entry is the confirm row
        list.add("");
        // For example, 4 types give a 5-entry list and confirmIndex 4. It is set before submitList
        // so getItemViewType reads the final value.
        confirmIndex = list.size() - 1;
        adapter.submitList(list);
    }
}
