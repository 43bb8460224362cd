/*
 * Places its children in a single row, with each child forced to the width of the widest child and
 * the height of the tallest. The row's spare width is shared evenly around them. onMeasure stores
 * maxChildWidth and onLayout reads it to work out the gaps, so layout relies on a measure pass
 * having run first.
 */
package qrcode.reader.barcode.scanner.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class HorizontalAutoFitLayout extends ViewGroup {
    public int maxChildWidth = 0;

    public HorizontalAutoFitLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HorizontalAutoFitLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int startPaddingLeft = 0;
        final int sw = getWidth();
        final int count = getChildCount();
        // Free space per child; the first child gets half of it as leading space.
        final int spareWidth = (sw - maxChildWidth * count) / count;
        for (int index = 0; index < count; ++index) {
            if (index == 0) {
                startPaddingLeft = startPaddingLeft + spareWidth / 2;
            } else {
                startPaddingLeft += spareWidth;
            }
            final View child = getChildAt(index);
            // Every child is placed at top 0. Its measured height equals the tallest child's
            // height after onMeasure.
            child.layout(startPaddingLeft, 0, startPaddingLeft + child.getMeasuredWidth(), child.getMeasuredHeight());
            startPaddingLeft += child.getMeasuredWidth();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxChildHeight = 0;
        maxChildWidth = 0;
        for (int index = 0; index < getChildCount(); ++index) {
            View view = getChildAt(index);
            // The first pass measures each child with this layout's own specs to find the largest
            // width and height.
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            maxChildWidth = Math.max(view.getMeasuredWidth(), maxChildWidth);
            maxChildHeight = Math.max(view.getMeasuredHeight(), maxChildHeight);
        }

        for (int index = 0; index < getChildCount(); ++index) {
            View view = getChildAt(index);
            // The second pass measures every child again at exactly the maximum size, so all cells
            // match.
            view.measure(MeasureSpec.makeMeasureSpec(maxChildWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY));
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width chosen by the default measurement is kept, and the height is replaced with the
        // tallest child's height.
        setMeasuredDimension(getMeasuredWidth(), maxChildHeight);
    }
}
