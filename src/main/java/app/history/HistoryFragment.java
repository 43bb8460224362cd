/*
 * Shows one kind of saved history list, chosen by the arg_type argument, and runs a contextual
 * action mode for selecting, checking all, deleting and exporting entries. The fragment's selected
 * set is handed to HistoryAdapter, so both read and write the same selection. Starting the action
 * mode turns the adapter's selection mode on, and ending it clears the set and turns selection
 * mode off. List data comes from a HistoryViewModel built with the same type and observed for the
 * view's lifetime. A local broadcast receiver is registered in onCreateView and unregistered in
 * onDestroyView.
 */
package app.history;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.h2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import analytics.Analytics;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.callbacks.ListenerAdapter;
import app.di.MultiHandler;
import androidx.appcompat.app.AlertDialog;
import app.intent.IntentHelper;
import app.ui.listeners.CaptureActivityCallbacks;
import app.data.HistoryEntry;
import observer.AppsObserver;
import androidx.lifecycle.ViewModelProvider;
import receiver.ChangeReceiver;

import qrcode.reader.barcode.scanner.R;

public class HistoryFragment extends Fragment implements ActionMode.Callback {
    /**
     * Non-null only between onCreateActionMode and onDestroyActionMode; the other methods check it
     * before use.
     */
    public ActionMode actionMode;
    public HistoryAdapter adapter;
    public boolean filterVisible;
    public boolean filtered;
    /**
     * Types offered to the filter dialog. The list is refilled from loadItems in each onCreateView
     * and set to null in onDestroy.
     */
    public List items = new ArrayList();
    /**
     * Registered for the history-changed local broadcast in onCreateView and unregistered in
     * onDestroyView.
     */
    public final ChangeReceiver changeReceiver = new ChangeReceiver(this, 3);
    public TextView emptyView;
    public CaptureActivityCallbacks historyStore;
    public EditText searchInput;
    public String searchQuery;
    /**
     * Selected entries; this is the same object the adapter holds as selectedItems.
     */
    public final HashSet selected = new HashSet();
    /**
     * List kind read from arg_type. loadItems uses it to pick a source, and it is also passed to
     * the view model factory and the filter dialog.
     */
    public int type;
    public HistoryViewModel viewModel;
    public RecyclerView recyclerView;

    /**
     * Stores the list kind under arg_type for onCreate to read back; a fragment created without
     * arguments keeps type 0.
     */
    public static HistoryFragment newInstance(int i) {
        HistoryFragment historyFragment = new HistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arg_type", i);
        historyFragment.setArguments(bundle);
        return historyFragment;
    }

    /**
     * The title shows selected over total: 3 of 10 gives "3/10". Export and delete are enabled
     * only when at least one entry is selected, and check-all only when the list has rows. The
     * check icon switches to check-all once everything is selected.
     */
    public final void updateActionModeTitle() {
        if (this.actionMode == null) {
            return;
        }
        int size = this.selected.size();
        int size2 = this.adapter.getCurrentList().size();
        this.actionMode.setTitle(size + "/" + size2);
        this.actionMode.getMenu().findItem(R.id.action_check).setIcon(isAllSelected() ? R.drawable.ic_check_all : R.drawable.ic_action_check);
        this.actionMode.getMenu().findItem(R.id.action_export_csv).setEnabled(size > 0);
        this.actionMode.getMenu().findItem(R.id.action_export_txt).setEnabled(size > 0);
        this.actionMode.getMenu().findItem(R.id.action_delete).setEnabled(size > 0);
        this.actionMode.getMenu().findItem(R.id.action_check).setEnabled(size2 > 0);
    }

    /**
     * Compares counts only, so it assumes the selection holds entries of the current list. An
     * empty list returns false instead of counting as all selected.
     */
    public final boolean isAllSelected() {
        HashSet hashSet = this.selected;
        return hashSet.size() == this.adapter.getCurrentList().size() && hashSet.size() > 0;
    }

    /**
     * Type 0 returns the store's non-authentication types, 1 the scanned types and 2 the favorite
     * types. Any other value returns the empty set created first.
     */
    public final HashSet loadItems() {
        LinkedHashSet nonAuthenticationTypes = new LinkedHashSet();
        HistoryStore store = HistoryStore.getInstance();
        int i = this.type;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    return store.getFavoriteTypes();
                }
            } else {
                return store.getScannedTypes();
            }
        } else {
            return store.getNonAuthenticationTypes();
        }
        return nonAuthenticationTypes;
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        HashSet hashSet = this.selected;
        switch (itemId) {
            // Toggle: when everything is selected, the selection is cleared; otherwise every
            // current entry is added to what is already checked. updatePayload makes rows refresh
            // through the holder's bind instead of a full rebind.
            case R.id.action_check:
                if (isAllSelected()) {
                    HistoryAdapter historyAdapter = this.adapter;
                    historyAdapter.selectedItems.clear();
                    historyAdapter.notifyItemRangeChanged(0, historyAdapter.getItemCount(), historyAdapter.updatePayload);
                } else {
                    HistoryAdapter historyAdapter2 = this.adapter;
                    List list = historyAdapter2.getCurrentList();
                    historyAdapter2.selectedItems.addAll(list);
                    historyAdapter2.notifyItemRangeChanged(0, historyAdapter2.getItemCount(), historyAdapter2.updatePayload);
                }
                updateActionModeTitle();
                return true;
            case R.id.action_delete:
                // Asks for confirmation first, and the positive button's listener receives this
                // fragment. Without a context, the click is still reported as handled.
                if (getContext() == null) {
                    return true;
                }
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                alertDialogBuilder.setMessage(R.string.msg_sure);
                alertDialogBuilder.setCancelable(true);
                alertDialogBuilder.setPositiveButton(R.string.button_ok, new DialogClickListener(this, 1));
                alertDialogBuilder.create();
                alertDialogBuilder.show();
                return true;
            case R.id.action_export_csv:
                // The selected set has no order, so it is copied into a list and sorted before
                // export. The boolean passed to exportHistory is true here and false for the TXT
                // item. The action mode closes afterwards even if nothing was exported.
                if (!hashSet.isEmpty()) {
                    Context context = getContext();
                    ArrayList arrayList = new ArrayList(hashSet);
                    if (context != null) {
                        Collections.sort(arrayList, new com.applovin.exoplayer2.g.f.zxa01(7));
                        IntentHelper.shareFile(context, IntentHelper.exportHistory(context, true, (HistoryEntry[]) arrayList.toArray(new HistoryEntry[arrayList.size()])));
                    }
                }
                ActionMode actionMode2 = this.actionMode;
                if (actionMode2 != null) {
                    actionMode2.finish();
                }
                return true;
            case R.id.action_export_txt:
                if (!hashSet.isEmpty()) {
                    Context context2 = getContext();
                    ArrayList arrayList2 = new ArrayList(hashSet);
                    if (context2 != null) {
                        Collections.sort(arrayList2, new com.applovin.exoplayer2.g.f.zxa01(8));
                        IntentHelper.shareFile(context2, IntentHelper.exportHistory(context2, false, (HistoryEntry[]) arrayList2.toArray(new HistoryEntry[arrayList2.size()])));
                    }
                }
                ActionMode actionMode3 = this.actionMode;
                if (actionMode3 != null) {
                    actionMode3.finish();
                }
                return true;
            default:
                return false;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Needed so that onPrepareOptionsMenu and onOptionsItemSelected are called for this
        // fragment's menu.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            this.type = getArguments().getInt("arg_type");
        }
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // The adapter enters selection mode before the title is computed. The search field and its
        // keyboard stay hidden until onDestroyActionMode shows the field again.
        this.actionMode = actionMode;
        actionMode.getMenuInflater().inflate(R.menu.action_mode_history, menu);
        this.adapter.setSelectionMode(true);
        updateActionModeTitle();
        this.searchInput.setVisibility(View.GONE);
        IntentHelper.hideKeyboard(getContext(), this.searchInput);
        return true;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_history_list, viewGroup, false);
        this.emptyView = (TextView) inflate.findViewById(R.id.emptyView);
        EditText editText = (EditText) inflate.findViewById(R.id.et_search);
        this.searchInput = editText;
        editText.addTextChangedListener(new h2(this, 5));
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.rvHistories);
        // The adapter receives this fragment's selected set, which is why clearing selected here
        // also clears the adapter's checks.
        this.adapter = new HistoryAdapter(this.selected, (HistoryCallback) new MultiHandler(this, 22));
        RecyclerView recyclerView = this.recyclerView;
        getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(this.adapter);
        int i = this.type;
        // The factory receives the list kind so the view model is built with the same type;
        // ViewModelProvider keeps one instance across view recreation.
        androidx.work.e_2 factory = new androidx.work.e_2(i);
        this.viewModel = (HistoryViewModel) new ViewModelProvider(this, factory).get(HistoryViewModel.class);
        // Observing with the view lifecycle owner stops updates once the view is destroyed, while
        // the view model outlives the view.
        this.viewModel.data.observe(getViewLifecycleOwner(), new AppsObserver(this, 15));
        if (getContext() != null) {
            // Registered only when a context is available; onDestroyView unregisters under the
            // same check.
            IntentFilter intentFilter = new IntentFilter("qr2021.ACTION_HISTORY_CHANGED");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(this.changeReceiver, intentFilter);
        }
        // Cleared first so that recreating the view does not duplicate entries.
        this.items.clear();
        this.items.addAll(loadItems());
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        if (this.items != null) {
            this.items = null;
        }
    }

    @Override // android.view.ActionMode.Callback
    public final void onDestroyActionMode(ActionMode actionMode) {
        // Clears the selection, then setSelectionMode(false) clears the same set again and rebinds
        // every row with the selection payload. Nulling actionMode makes later
        // updateActionModeTitle calls return at once.
        this.selected.clear();
        this.adapter.setSelectionMode(false);
        this.searchInput.setVisibility(View.VISIBLE);
        this.actionMode = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        if (getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(this.changeReceiver);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_edit) {
            if (getActivity() != null) {
                // Starts the contextual action mode with this fragment as its callback.
                getActivity().startActionMode(this);
            }
            return true;
        }
        if (menuItem.getItemId() == R.id.action_filter) {
            Analytics.logEvent("history_filter_click");
            // Opens the filter dialog with the list kind and the current items; its result is
            // handled through the ListenerAdapter.
            new FilterDialog(getActivity(), this.type, this.items, new ListenerAdapter(this, 28)).show();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            // Finishing the action mode triggers onDestroyActionMode, so any selection is dropped
            // whenever the fragment pauses.
            actionMode.finish();
        }
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, so every action appears as an icon in the bar
            // instead of in the overflow menu.
            menu.getItem(i).setShowAsAction(2);
        }
        return true;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem findItem = menu.findItem(R.id.action_filter);
        // TextUtils.isEmpty treats null as empty, so before any search text the edit item shows,
        // and the filter item shows when filterVisible is set. Any query hides both.
        findItem.setVisible(this.filterVisible && TextUtils.isEmpty(this.searchQuery));
        if (this.filtered) {
            findItem.setIcon(getResources().getDrawable(R.drawable.ic_filter_on));
        } else {
            findItem.setIcon(getResources().getDrawable(R.drawable.ic_filter_off));
        }
        menu.findItem(R.id.action_edit).setVisible(TextUtils.isEmpty(this.searchQuery));
    }
}
