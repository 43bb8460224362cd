package actionbar;

import android.view.Window;

/**
 * Stands in for appcompat's ToolbarActionBar: its window callback.
 */
public class ToolbarBar {
    public Window.Callback windowCallback;
}
