package appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import insets.WindowInsetsData;

/**
 * Stands in for material AppBarLayout's private inset state (last insets, status bar foreground).
 */
public abstract class AppBarLayout extends LinearLayout {
    public WindowInsetsData i;
    public Drawable r_3;

    public AppBarLayout(Context context) {
        super(context);
    }

    public abstract int getTopInset();
}
