package cardview;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

/**
 * Stands in for androidx CardView's package-private padding state as its shadow delegate uses it:
 * the shadow bounds, the content padding, and the view padding underneath CardView's override.
 */
public class CardView extends FrameLayout {
    public final Rect f = new Rect();
    public final Rect e = new Rect();

    public CardView(Context context) {
        super(context);
    }

    public static void hn01jk(CardView cardView, int left, int top, int right, int bottom) {
        cardView.setPadding(left, top, right, bottom);
    }
}
