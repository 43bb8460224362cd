package zxb09;

import android.view.Window;

/**
 * Stands in for appcompat's ToolbarActionBar menu callback: the decor toolbar and the window callback.
 */
public class y_2 {
    public Bar hn01jk;
    public Window.Callback hn02jk;

    public static class Bar {
        public DecorToolbar hn01jk;
    }

    public interface DecorToolbar {
        // Whether the overflow menu is showing.
        boolean f();
    }
}
