/*
 * Shows authenticator history entries in a RecyclerView through a HistoryAdapter, fed by
 * AuthenticatorViewModel's LiveData and by a local broadcast receiver that is registered only
 * while the view exists. The options-menu edit item starts a contextual action mode with this
 * fragment as its callback. In that mode the adapter shows checkboxes, and the action bar offers
 * select-all/none and a delete confirmation. The selection set is handed to the adapter.
 * actionMode is non-null only while the mode is active. The adapter exists only after
 * onCreateView, so every action-mode callback depends on it having run.
 */
package app.authenticator;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.List;

import qrcode.reader.barcode.scanner.R;

import app.history.HistoryAdapter;
import app.di.MultiHandler;
import app.ui.ClickDispatcher;
import app.ui.listeners.CaptureActivityCallbacks;
import app.history.DialogClickListener;
import androidx.appcompat.app.AlertDialog;
import observer.AppsObserver;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import receiver.ChangeReceiver;
import app.data.HistoryEntry;

public class AuthenticatorListFragment extends Fragment implements ActionMode.Callback {

    /**
     * Set in onCreateActionMode and reset to null in onDestroyActionMode; while it is null,
     * updateActionModeTitle does nothing.
     */
    public ActionMode actionMode;
    /**
     * This same instance is passed to the HistoryAdapter constructor in onCreateView. It is
     * cleared whenever the action mode ends.
     */
    public final HashSet<HistoryEntry> selectedItems = new HashSet<>();
    public HistoryAdapter adapter;
    public CaptureActivityCallbacks parentViewModel;
    public AuthenticatorViewModel viewModel;
    public ConstraintLayout emptyView;

    /**
     * Registered with LocalBroadcastManager in onCreateView and unregistered in onDestroyView, so
     * it receives broadcasts only while the view exists.
     */
    public final ChangeReceiver historyReceiver = new ChangeReceiver(this, 4);

    /**
     * The title reads selected/total; for example, 2 of 5 entries gives "2/5". The check icon
     * switches to its uncheck variant once everything is selected. Delete is enabled only with at
     * least one selection, and check only when the list is non-empty.
     */
    public void updateActionModeTitle() {
        if (actionMode == null) return;
        int selectedCount = selectedItems.size();
        int totalAuthHistory = adapter.getCurrentList().size();
        actionMode.setTitle(selectedCount + "/" + totalAuthHistory);
        actionMode.getMenu().findItem(R.id.action_check)
                .setIcon(isAllSelected() ? R.drawable.ic_action_check_uncheck : R.drawable.ic_action_check);
        actionMode.getMenu().findItem(R.id.action_delete).setEnabled(selectedCount > 0);
        actionMode.getMenu().findItem(R.id.action_check).setEnabled(totalAuthHistory > 0);
    }

    /**
     * The size > 0 test stops an empty list with an empty selection (0 == 0) from counting as all
     * selected.
     */
    public boolean isAllSelected() {
        return selectedItems.size() == adapter.getCurrentList().size() && selectedItems.size() > 0;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int id = item.getItemId();
        // Toggles between clearing the selection and adding the whole current list; the set
        // ignores entries that are already selected. Every row is then notified with the selection
        // payload so that its checkbox redraws.
        if (id == R.id.action_check) {
            if (isAllSelected()) {
                adapter.selectedItems.clear();
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), adapter.selectionPayload);
            } else {
                List currentList = adapter.getCurrentList();
                adapter.selectedItems.addAll(currentList);
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), adapter.selectionPayload);
            }
            this.updateActionModeTitle();
            return true;
        } else if (id == R.id.action_delete) {
            // With no context (the fragment is detached) no dialog is shown, but the click is
            // still reported as handled. The OK button is wired to DialogClickListener with kind
            // 2.
            if (getContext() != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(R.string.msg_sure);
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.button_ok, new DialogClickListener(this, 2));
                builder.create();
                builder.show();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onOptionsItemSelected is not called for options-menu items, so the edit
        // item could never start the action mode.
        this.setHasOptionsMenu(true);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        actionMode = mode;
        mode.getMenuInflater().inflate(R.menu.action_mode_authenticator, menu);
        // Selection mode is switched on before the notify call so that every row rebinds with its
        // checkbox active. The title is updated last, after the menu is inflated, because it looks
        // up menu items.
        adapter.selectionMode = true;
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), adapter.selectionPayload);
        updateActionModeTitle();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_authenticator_list, container, false);
        emptyView = root.findViewById(R.id.emptyView);
         ((TextView)root.findViewById(R.id.tv_tab_to_scan)).setOnClickListener(new ClickDispatcher(this,11));
        RecyclerView rvHistories = root.findViewById(R.id.rvHistories);
        // The adapter is created here, so the action-mode callbacks must not run before
        // onCreateView.
        adapter = new HistoryAdapter(selectedItems, new MultiHandler(this,25));
        rvHistories.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHistories.setAdapter(adapter);
        viewModel = new ViewModelProvider(this).get(AuthenticatorViewModel.class);
        // Observing with the view lifecycle owner stops delivery once the view is destroyed.
        viewModel.historyLiveData.observe(getViewLifecycleOwner(), new AppsObserver(this,20));
        if(getContext() != null) {
            IntentFilter filter = new IntentFilter("qr2021.ACTION_AUTHENTICATION_HISTORY_CHANGED");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(historyReceiver, filter);
        }
        return root;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clears both the fragment's and the adapter's selection, leaves selection mode, and
        // redraws all rows. Nulling actionMode makes later title updates no-ops.
        selectedItems.clear();
        adapter.selectionMode = false;
        adapter.selectedItems.clear();
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), adapter.selectionPayload);
        actionMode = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(historyReceiver);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_authenticator_edit) {
            if(getActivity() != null){
                // Passing this as the callback leads to onCreateActionMode.
                getActivity().startActionMode(this);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishing the mode on pause runs onDestroyActionMode, so the selection is dropped when
        // the fragment pauses.
        if(actionMode != null)
            actionMode.finish();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }

}
