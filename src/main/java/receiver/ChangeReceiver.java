/*
 * Reloads one list screen when a local broadcast says its stored history changed. The owner is
 * cast by kind. Kind 2 queues an IndexedTask of kind 7 with the fragment's search text. Kind 3
 * refreshes the filter's types and queues a DispatchTask2. Any other kind queues a BackgroundTask
 * for the authenticator list. Each reload runs on the view model's executor, and nothing happens
 * while the fragment has no view model.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adsdk.core.DispatchTask2;

import app.authenticator.AuthenticatorListFragment;
import app.history.HistoryFragment;
import app.history.HistoryFragment2;
import camera.BackgroundTask;
import tasks.IndexedTask;

/**
 * Local broadcast receiver that reloads a list when its history changes: kind 2 the batch list
 * (HistoryFragment2), kind 3 a history tab (HistoryFragment), kind 4 the authenticator list.
 */
public final class ChangeReceiver extends BroadcastReceiver {
    /**
     * Must be the fragment class that matches kind, or the cast in onReceive throws
     * ClassCastException.
     */
    public final Object owner;
    public final int kind;

    public ChangeReceiver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 2: {
                HistoryFragment2 fragment = (HistoryFragment2) this.owner;
                if (fragment.viewModel != null) {
                    fragment.viewModel.executor.execute(new IndexedTask(7, fragment.viewModel, fragment.searchQuery));
                }
                break;
            }
            case 3: {
                HistoryFragment fragment = (HistoryFragment) this.owner;
                if (fragment.viewModel != null) {
                    // Types offered by the filter follow the stored rows while no filter is set.
                    if (!fragment.filtered && fragment.items != null) {
                        fragment.items.clear();
                        fragment.items.addAll(fragment.loadItems());
                    }
                    // With a filter set, the fragment's chosen items go to the task; without one,
                    // null is passed.
                    fragment.viewModel.executor.execute(new DispatchTask2(fragment.viewModel, fragment.searchQuery, 22, fragment.filtered ? fragment.items : null));
                }
                break;
            }
            // Covers kind 4 and every other value besides 2 and 3.
            default: {
                AuthenticatorListFragment fragment = (AuthenticatorListFragment) this.owner;
                if (fragment.viewModel != null) {
                    fragment.viewModel.executor.execute(new BackgroundTask(fragment.viewModel, 16));
                }
                break;
            }
        }
    }
}
