/*
 * Backs a ViewPager2 with a fixed list of fragments: the page count is the list's size, and page n
 * is the fragment at index n of the list passed in.
 */
package app.history;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of a ViewPager2: the given fragments, in list order.
 */
public final class FragmentListAdapter extends FragmentStateAdapter {
    /**
     * Held as passed, not copied, so later changes to the caller's list change the pages.
     */
    public final List<Fragment> fragments;

    public FragmentListAdapter(Fragment host, List<Fragment> fragments) {
        super(host);
        this.fragments = fragments;
    }

    @Override
    public final Fragment createFragment(int position) {
        return this.fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }
}
