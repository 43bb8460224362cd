/*
 * Hosts two tabs in a ViewPager2, the authenticator list first and the card page second, linked to
 * a TabLayout through TabLayoutMediator. It also inflates the authenticator options menu.
 */
package app.authenticator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import qrcode.reader.barcode.scanner.R;

import app.history.FragmentListAdapter;
import app.history.TabTextBinder;
import com.google.android.material.tabs.TabLayoutMediator;
import app.ui.listeners.CaptureActivityCallbacks;

public final class MineFragment extends Fragment {

    /**
     * Assigned by whoever creates this fragment. It must be set before onCreateView, which copies
     * it into the list fragment.
     */
    public CaptureActivityCallbacks parentViewModel;

    public ViewPager2 pager;

    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_authenticator, menu);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        pager = view.findViewById(R.id.viewpager);
        tabLayout = view.findViewById(R.id.indicator_tab);
        ArrayList<Fragment> fragments = new ArrayList<>();
        MyCardFragment myCardFragment = new MyCardFragment();
        AuthenticatorListFragment authenticatorListFragment = new AuthenticatorListFragment();
        // Only the list fragment receives the callbacks.
        authenticatorListFragment.parentViewModel = parentViewModel;
        fragments.add(authenticatorListFragment);
        fragments.add(myCardFragment);
        FragmentListAdapter pagerAdapter = new FragmentListAdapter(this, fragments);
        pager.setAdapter(pagerAdapter);
        // The title order must match the order of the fragments list: authenticator, then my QR.
        int[] titles = {R.string.authenticator, R.string.my_qr};
        new TabLayoutMediator(tabLayout, pager, new TabTextBinder(titles, 1)).attach();
        return view;
    }
}
