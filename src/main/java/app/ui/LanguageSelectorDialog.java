/*
 * Builds a dialog that lists the app's language names. It inflates the shared list-selector
 * layout, hides its title, and fills a vertical RecyclerView through AppListAdapter. The list
 * holds the strings from the languages array resource.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import qrcode.reader.barcode.scanner.R;

public final class LanguageSelectorDialog extends Dialog {

    public final Context context;

    public LanguageSelectorDialog(Context context) {
        // The dialog_style theme is applied before any content is set.
        super(context, R.style.dialog_style);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_list_selector, null);
        view.findViewById(R.id.tvTitle).setVisibility(View.GONE);
        RecyclerView rv = view.findViewById(R.id.rv);
        setContentView(view);
        AppListAdapter adapter = new AppListAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(adapter);
        String[] vals = context.getResources().getStringArray(R.array.languages);
        // Arrays.asList gives a fixed-size view, so the strings are copied into a resizable
        // ArrayList before they are submitted.
        adapter.submitList(new ArrayList<>(Arrays.asList(vals)));
    }

}
