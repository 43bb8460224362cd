package i1;

import android.view.View;

/**
 * Stands in for core's OnApplyWindowInsetsListener.
 */
public interface InsetsListener {
    WindowInsetsWrapper applyWindowInsets(View view, WindowInsetsWrapper insets);
}
