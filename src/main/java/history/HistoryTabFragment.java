/*
 * Builds the History tab's pager: one HistoryFragment per history type, each given the host's
 * callback as its history store, with tab titles in page order.
 */
package history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import app.history.FragmentListAdapter;
import app.history.HistoryFragment;
import app.history.TabTextBinder;
import app.ui.listeners.CaptureActivityCallbacks;
import qrcode.reader.barcode.scanner.R;

/**
 * The History tab: three pages, scanned, created and favorites, each a HistoryFragment of that
 * type, under the edit and filter menu that the current page handles.
 */
public class HistoryTabFragment extends Fragment {
    public final List<Fragment> pages = new ArrayList<>();
    /**
     * Must be set by the host before the view is created; each page receives this value when it is
     * built.
     */
    public CaptureActivityCallbacks callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is never invoked, so the history
        // menu would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_history, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_tab, container, false);
        ViewPager2 pager = view.findViewById(R.id.history_pager);
        TabLayout tabLayout = view.findViewById(R.id.history_tabs);
        // onCreateView runs again each time the view is rebuilt; clearing first keeps exactly
        // three pages instead of adding three more each time.
        pages.clear();
        // Type 0, 1 and 2 must line up with the scanned, created and favorites titles below, in
        // that order.
        for (int type = 0; type < 3; type++) {
            HistoryFragment page = HistoryFragment.newInstance(type);
            page.historyStore = callback;
            pages.add(page);
        }
        pager.setAdapter(new FragmentListAdapter(this, pages));
        int[] titles = {R.string.history_tab_scanned, R.string.history_tab_created, R.string.history_tab_favorites};
        // TabLayoutMediator needs the pager's adapter set before attach, so this comes after
        // setAdapter.
        new TabLayoutMediator(tabLayout, pager, new TabTextBinder(titles, 1)).attach();
        return view;
    }
}
