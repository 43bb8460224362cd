package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.adsdk.core.DispatchTask2;

import app.history.HistoryFragment;
import app.history.HistoryFragment2;
import tasks.IndexedTask;

/**
 * Text watcher chosen by kind: 5 reloads a history tab (HistoryFragment) and 4 the batch list
 * (HistoryFragment2) with the typed text as the search query; 1 dims the feedback submit button
 * while the feedback text is empty.
 */
public final class h2 implements TextWatcher {
    public final Object owner;
    public final int kind;

    public h2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String query = s.toString();
        switch (this.kind) {
            // Feedback text: the submit button is shown dimmed while no text is typed.
            case 1: {
                ((android.widget.TextView) this.owner).setAlpha(query.trim().isEmpty() ? 0.5f : 1.0f);
                break;
            }
            case 4: {
                HistoryFragment2 fragment = (HistoryFragment2) this.owner;
                fragment.searchQuery = query;
                fragment.viewModel.executor.execute(new IndexedTask(7, fragment.viewModel, query));
                break;
            }
            case 5: {
                HistoryFragment fragment = (HistoryFragment) this.owner;
                fragment.searchQuery = query;
                fragment.viewModel.executor.execute(new DispatchTask2(fragment.viewModel, query, 22, fragment.filtered ? fragment.items : null));
                if (fragment.getActivity() != null) {
                    fragment.getActivity().invalidateOptionsMenu();
                }
                break;
            }
        }
    }
}
