package app.scan;

import androidx.appcompat.widget.i_2;

import app.data.HistoryEntry;
import app.di.MultiHandler;
import app.history.HistoryCallback;
import app.history.HistoryFragment2;

/**
 * Callback chosen by kind; target is its owner. Kind 24 is the row listener of the batch-scan
 * list (HistoryFragment2): a tap opens the stored result, a long press starts selection mode and
 * a selection change renews the action mode title.
 */
public final class ResultDispatcher implements HistoryCallback, i_2 {
    public final Object target;
    public final int kind;

    public ResultDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void openScanResult(HistoryEntry entry) {
        // The batch rows open their result screen the same way the history tabs do.
        new MultiHandler(this.target, 22).openScanResult(entry);
    }

    @Override
    public void startSelectionMode() {
        HistoryFragment2 fragment = (HistoryFragment2) this.target;
        if (fragment.getActivity() != null) {
            fragment.getActivity().startActionMode(fragment);
        }
    }

    @Override
    public void onSelectionChanged() {
        ((HistoryFragment2) this.target).updateActionMode();
    }
}
