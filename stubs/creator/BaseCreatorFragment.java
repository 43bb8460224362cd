package creator;

import android.view.View;
import androidx.core.widget.NestedScrollView;

/**
 * Stands in for material's helper that shows the scroll dividers of a NestedScrollView (dialog layouts).
 */
public final class BaseCreatorFragment {
    public static void updateScrollViews(NestedScrollView scrollView, View top, View bottom) {
        if (top != null) {
            top.setVisibility(scrollView.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (bottom != null) {
            bottom.setVisibility(scrollView.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
