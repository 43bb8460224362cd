package actionbar;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import actionmode.ActionModeHandle;
import viewsupport.AnimatorHandle;

/**
 * Stands in for AppCompatDelegateImpl's action-mode state (decompiled appcompat internal).
 */
public abstract class ActionBarHost {
    public ViewGroup subDecor;
    public PopupWindow modePopup;
    public Window window;
    public Runnable showPopupRunnable;
    public View modeView;
    public AnimatorHandle fadeAnimation;
    public CompatCallback appCallback;
    public ActionModeHandle actionMode;

    public abstract void updateBackCallbackState();

    /** Closes the action menu once the menu reports itself closed. */
    public abstract void dismissMenu(menu.MenuModel menu);
}
