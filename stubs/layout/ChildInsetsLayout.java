package layout;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stands in for material's layout that hands insets to each child.
 */
public class ChildInsetsLayout extends FrameLayout {
    public ChildInsetsLayout(Context context) {
        super(context);
    }
}
