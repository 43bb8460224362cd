package a3;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager page listener under the app's names: hn01jk state changed, hn02jk page selected,
 * hn03jk page scrolled.
 */
public interface zxa08 extends ViewPager.OnPageChangeListener {
    void hn01jk(int state);

    void hn02jk(int position);

    void hn03jk(int position, float offset);

    @Override
    default void onPageScrollStateChanged(int state) {
        hn01jk(state);
    }

    @Override
    default void onPageSelected(int position) {
        hn02jk(position);
    }

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        hn03jk(position, positionOffset);
    }
}
