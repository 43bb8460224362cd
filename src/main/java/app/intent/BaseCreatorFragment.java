package app.intent;

import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import app.data.HistoryEntry;

/**
 * Export item of the history popup menu: kind 0 shares the entry as a TXT file, kind 1 as a CSV
 * file. The popup closes first.
 */
public final class BaseCreatorFragment implements View.OnClickListener {
    public final HistoryEntry entry;
    public final AppCompatActivity activity;
    public final PopupWindow window;
    public final int kind;

    public BaseCreatorFragment(HistoryEntry entry, AppCompatActivity activity, PopupWindow window, int kind) {
        this.entry = entry;
        this.activity = activity;
        this.window = window;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.window.dismiss();
        IntentHelper.shareFile(this.activity, IntentHelper.exportHistory(this.activity, this.kind == 1, this.entry));
    }
}
