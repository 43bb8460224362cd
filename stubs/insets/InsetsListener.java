package insets;

import android.view.View;

/**
 * Stands in for core's OnApplyWindowInsetsListener.
 */
public interface InsetsListener {
    WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets);
}
