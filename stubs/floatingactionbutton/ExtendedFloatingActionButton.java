package floatingactionbutton;

import android.content.Context;

import androidx.appcompat.widget.y2_2;

/**
 * Stands in for material's ExtendedFloatingActionButton with the animation state and width
 * property that the real class keeps private.
 */
public class ExtendedFloatingActionButton extends com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton {
    public static final y2_2 H = new y2_2();
    public int animState;

    public ExtendedFloatingActionButton(Context context) {
        super(context);
    }
}
