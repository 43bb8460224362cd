package appcompat;

import androidx.appcompat.widget.i_2;
import app.menu.callbacks.MenuCallback;

/**
 * Stands in for appcompat ActionMenuView's package-private menu callbacks.
 */
public abstract class ActionMenuView {
    public MenuCallback x;
    public i_2 C;
}
