/*
 * Shows a searchable RecyclerView of history entries and lets the user pick several through a
 * contextual action mode to delete them or export them as CSV or text. The optional row range read
 * from the arguments in onCreate feeds the HistoryStore factory that builds HistoryViewModel2,
 * whose results LiveData is observed for the list. The edit menu item starts the action mode with
 * this fragment as its callback. The selection set is handed to the adapter and cleared whenever
 * the mode ends. A local broadcast receiver is registered in onCreateView and unregistered in
 * onDestroyView.
 */
package app.history;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.h2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import androidx.appcompat.app.AlertDialog;
import app.intent.IntentHelper;
import app.scan.ResultDispatcher;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.data.HistoryEntry;
import observer.AppsObserver;
import androidx.lifecycle.ViewModelProvider;
import qrcode.reader.barcode.scanner.R;
import receiver.ChangeReceiver;

public class HistoryFragment2 extends Fragment implements ActionMode.Callback {

    /**
     * Cleared in onDestroyActionMode, so anything that acts on the selection must read it before
     * finishing the action mode.
     */
    public final HashSet<HistoryEntry> selectedItems = new HashSet<>();

    /**
     * Non-null only between onCreateActionMode and onDestroyActionMode, which is why every caller
     * checks it first.
     */
    @Nullable
    public ActionMode actionMode;

    public HistoryAdapter adapter;

    /**
     * Both range IDs stay null when the fragment has no arguments, and they are passed to the
     * HistoryStore factory in onCreateView.
     */
    @Nullable
    public String rowEndId;

    @Nullable
    public String rowStartId;

    @Nullable
    public EditText searchField;

    @Nullable
    public String searchQuery;

    @Nullable
    public TextView emptyView;

    public RecyclerView recyclerView;

    public HistoryViewModel2 viewModel;

    public AppsObserver historyObserver;

    /**
     * Builds the title from the selection count and the list size, so 3 of 10 entries selected
     * shows "3/10".
     */
    public final void updateActionMode() {
        if (actionMode == null) {
            return;
        }

        int count = selectedItems.size();
        int total = adapter.getCurrentList().size();
        actionMode.setTitle(count + "/" + total);

        actionMode.getMenu().findItem(R.id.action_check).setIcon(areAllSelected() ? R.drawable.ic_check_all : R.drawable.ic_action_check);

        // Export and delete need at least one selected entry, while the select-all toggle only
        // needs a non-empty list.
        actionMode.getMenu().findItem(R.id.action_export_csv).setEnabled(count > 0);
        actionMode.getMenu().findItem(R.id.action_export_txt).setEnabled(count > 0);
        actionMode.getMenu().findItem(R.id.action_delete).setEnabled(count > 0);
        actionMode.getMenu().findItem(R.id.action_check).setEnabled(total > 0);
    }

    /**
     * Compares counts only, and the size check keeps an empty list with an empty selection from
     * counting as all selected.
     */
    public final boolean areAllSelected() {
        return selectedItems.size() == adapter.getCurrentList().size() && selectedItems.size() > 0;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            // Toggles between selecting every entry and selecting none, then notifies every row
            // with the adapter's selection payload before refreshing the title and icons.
            case R.id.action_check: {
                if (areAllSelected()) {
                    adapter.selectedItems.clear();
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(), adapter.selectionPayload);
                } else {
                    adapter.selectedItems.addAll(adapter.getCurrentList());
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(), adapter.selectionPayload);
                }
                updateActionMode();
                return true;
            }
            // Only shows a confirmation dialog; DialogClickListener kind 0 does the deletion when
            // OK is pressed. Without a context the click is still consumed.
            case R.id.action_delete: {
                Context context = getContext();
                if (context == null) {
                    return true;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.msg_sure);
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.button_ok, new DialogClickListener(this, 0));
                builder.create();
                builder.show();
                return true;
            }
            // Copies the selection, sorts it and exports it. The text branch differs only in the
            // comparator argument and the false flag passed to exportHistory. The action mode
            // finishes even when nothing was exported.
            case R.id.action_export_csv: {
                if (!selectedItems.isEmpty()) {
                    Context context = getContext();
                    ArrayList<HistoryEntry> entries = new ArrayList<>(selectedItems);
                    if (context != null) {
                        Collections.sort(entries, new com.applovin.exoplayer2.g.f.zxa01(7));
                        IntentHelper.shareFile(context, IntentHelper.exportHistory(context, true, entries.toArray(new HistoryEntry[entries.size()])));
                    }
                }
                if (actionMode != null) {
                    actionMode.finish();
                }
                return true;
            }
            case R.id.action_export_txt: {
                if (!selectedItems.isEmpty()) {
                    Context context = getContext();
                    ArrayList<HistoryEntry> entries = new ArrayList<>(selectedItems);
                    if (context != null) {
                        Collections.sort(entries, new com.applovin.exoplayer2.g.f.zxa01(8));
                        IntentHelper.shareFile(context, IntentHelper.exportHistory(context, false, entries.toArray(new HistoryEntry[entries.size()])));
                    }
                }
                if (actionMode != null) {
                    actionMode.finish();
                }
                return true;
            }
        }

        // Returning false leaves any other action item unhandled.
        return false;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onOptionsItemSelected receives the edit item that starts the action mode.
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            rowStartId = getArguments().getString("row_start_id");
            rowEndId = getArguments().getString("row_end_id");
        }
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Stored before updateActionMode runs, because that method returns early while actionMode
        // is null.
        actionMode = mode;

        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.action_mode_history, menu);

        adapter.setSelectionMode(true);
        updateActionMode();

        // Search is hidden and the keyboard closed while selecting. onDestroyActionMode makes the
        // field visible again, and the view must already exist since searchField is not
        // null-checked here.
        searchField.setVisibility(View.GONE);
        IntentHelper.hideKeyboard(getContext(), searchField);
        return true;
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_history_list, container, false);
        emptyView = view.findViewById(R.id.emptyView);
        searchField = view.findViewById(R.id.et_search);
        searchField.addTextChangedListener(new h2(this, 4));

        recyclerView = view.findViewById(R.id.rvHistories);
        ResultDispatcher itemClickListener = new ResultDispatcher(this, 24);
        adapter = new HistoryAdapter(selectedItems, itemClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The provider is scoped to this fragment, so a later onCreateView gets the existing
        // ViewModel back with the range it was first built with.
        this.viewModel = (HistoryViewModel2) new ViewModelProvider(this, new HistoryStore(rowStartId, rowEndId)).get(HistoryViewModel2.class);
        // Observing with the view lifecycle owner stops updates once the view is destroyed.
        this.viewModel.results.observe(getViewLifecycleOwner(), new AppsObserver(this, 13));

        if (getContext() != null) {
            // Paired with the unregister call in onDestroyView, so each view registers the
            // receiver once.
            IntentFilter filter = new IntentFilter("qr2021.ACTION_BATCH_SCAN_HISTORY_CHANGED");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(historyReceiver, filter);
        }

        return view;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        // Runs however the mode ends, whether through delete, export, onPause or the user closing
        // it.
        selectedItems.clear();

        adapter.setSelectionMode(false);
        searchField.setVisibility(View.VISIBLE);
        actionMode = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(historyReceiver);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        //noinspection SimplifiableIfStatement
        int itemId = item.getItemId();
        if (itemId == R.id.action_edit) {
            if (getActivity() != null) {
                getActivity().startActionMode(this);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Ending the action mode on pause means no selection survives the fragment leaving the
        // foreground.
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Forces every action item to show in the bar instead of an overflow menu.
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    /**
     * Created together with the fragment, so it already exists when onCreateView registers it.
     */
    public final ChangeReceiver historyReceiver = new ChangeReceiver(this, 2);
}
