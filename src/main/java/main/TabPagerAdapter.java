/*
 * Serves a fixed list of fragments and titles to the main screen's pager.
 */
package main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the main screen, one fragment per tab, with the tab titles and icons in page order.
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final Context context;
    public final List<Fragment> fragments;
    public final String[] titles;
    public final int[] icons;

    public TabPagerAdapter(Context context, FragmentManager fragmentManager, List<Fragment> fragments, String[] titles, int[] icons) {
        // With this behavior only the visible page reaches RESUMED; the others stop at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public Fragment getItem(int position) {
        // The same fragment instances are returned each time, so the list must not change while
        // the pager uses it.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs an entry for every fragment; a shorter array throws at the first missing
        // position.
        return titles[position];
    }
}
