package w5;

import android.view.View;
import i1.WindowInsetsWrapper;

/**
 * Stands in for material's ViewUtils.OnApplyWindowInsetsListener (with the view's initial padding).
 */
public interface InsetsCallback {
    WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets, ViewPadding padding);
}
