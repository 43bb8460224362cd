package o1;

import androidx.core.widget.NestedScrollView;

/**
 * Stands in for material's NestedScrollView scroll-change hook of dialog layouts.
 */
public interface ApsAdView {
    void bindNestedScroll(NestedScrollView scrollView);
}
