package actionbar;

import androidx.appcompat.widget.i3_2;

/**
 * Stands in for appcompat's ToolbarActionBar menu click listener.
 */
public class ToolbarMenuClickListener implements i3_2 {
    public final Object owner;

    public ToolbarMenuClickListener(Object owner) {
        this.owner = owner;
    }
}
