/*
 * Exposes a view's current size, its minimum size and its layout parameters.
 */
package app.fab;

import android.view.ViewGroup;

public interface ViewDimensions {
    int getHeight();

    ViewGroup.LayoutParams getLayoutParams();

    int getMinimumHeight();

    int getMinimumWidth();

    int getWidth();
}
