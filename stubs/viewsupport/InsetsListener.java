package viewsupport;

import android.view.View;

/**
 * Stands in for core's OnApplyWindowInsetsListener.
 */
public interface InsetsListener {
    InsetsWrapper onApplyInsets(View v, InsetsWrapper insets);
}
