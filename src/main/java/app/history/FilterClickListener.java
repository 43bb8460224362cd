/*
 * Handles the two buttons of the confirm row, chosen by action. Cancel gives HistoryFragment back
 * the snapshot taken when the dialog opened. Confirm passes the current selection and a filtered
 * flag to the fragment, queues a task on its view model's executor, refreshes the options menu and
 * closes the dialog.
 */
package app.history;

import android.view.View;

import analytics.Analytics;
import app.callbacks.ListenerAdapter;
import com.adsdk.core.DispatchTask2;

import java.util.List;

public final class FilterClickListener implements View.OnClickListener {
    public final int action;
    public final ConfirmViewHolder holder;

    public FilterClickListener(ConfirmViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // cancel: hand back the selection the dialog was opened with
                FilterDialog dialog = holder.adapter.dialog;
                // The fragment gets selectedCopy, the list as it was when the dialog was built,
                // and no view model task is queued.
                if (dialog.callback != null) {
                    ((HistoryFragment) dialog.callback.target).items = dialog.selectedCopy;
                }
                dialog.dismiss();
                break;
            }
            default: {
                FilterAdapter adapter = holder.adapter;
                // With nothing selected the click is ignored and the dialog stays open.
                if (adapter.dialog.selected != null && !adapter.dialog.selected.isEmpty()) {
                    FilterDialog dialog = adapter.dialog;
                    if (dialog.callback != null) {
                        ListenerAdapter listenerAdapter = dialog.callback;
                        List selected = dialog.selected;
                        // True only when some offered type is left out: with 4 options, 3 selected
                        // gives true and 4 gives false.
                        boolean filtered = selected.size() < dialog.optionCount;
                        HistoryFragment historyFragment = (HistoryFragment) listenerAdapter.target;
                        historyFragment.items = selected;
                        historyFragment.filtered = filtered;
                        HistoryViewModel viewModel = historyFragment.viewModel;
                        DispatchTask2 dispatchTask2 = new DispatchTask2(viewModel, null, 22, selected);
                        viewModel.executor.execute(dispatchTask2);
                        if (historyFragment.getActivity() != null) {
                            // Makes the activity prepare its options menu again after the change.
                            historyFragment.getActivity().invalidateOptionsMenu();
                        }
                    }
                    Analytics.logEvent("history_filter_ok");
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}
