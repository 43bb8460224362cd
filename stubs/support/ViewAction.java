package support;

import android.view.View;

/**
 * Stands in for core's AccessibilityViewCommand (scroll forward).
 */
public interface ViewAction {
    boolean scrollToNextPage(View view);
}
