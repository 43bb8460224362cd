/*
 * Builds a horizontal row of equal-width text segments from a list of titles and keeps one index
 * selected. setTitles rebuilds the children and resets the selection to the first segment. A tap,
 * or a call to select, changes selectedIndex, repaints the segments through updateSegments and
 * then tells the listener. Colouring casts each child to TextView, so the children must be the
 * ones setTitles added.
 */
package qrcode.reader.barcode.scanner.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import qrcode.reader.barcode.scanner.R;

/**
 * A row of titled segments of which exactly one is selected; a tap selects a segment and tells the
 * listener its index.
 */
public class SegmentedControlView extends LinearLayout {

    /**
     * Told the index of the newly selected segment.
     */
    public interface SelectionChangeListener {
        void onSelectionChanged(int index);
    }

    /**
     * 0 after setTitles, even for an empty title list, where no child has that index.
     */
    public int selectedIndex;
    public SelectionChangeListener selectionChangeListener;

    public SegmentedControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTitles(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView segment = new TextView(getContext());
            segment.setText(titles.get(i));
            segment.setGravity(Gravity.CENTER);
            // 8 dp in pixels, truncated: at density 2.0 this is 16 px on each side.
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            segment.setPadding(padding, padding, padding, padding);
            // Copied into a final local so each lambda captures its own segment's index rather
            // than the loop variable.
            final int index = i;
            segment.setOnClickListener(v -> select(index));
            // Width 0 with weight 1 splits the row's width equally among all segments.
            addView(segment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Resetting to the first segment here does not notify the listener.
        selectedIndex = 0;
        updateSegments();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectionChangeListener(SelectionChangeListener listener) {
        selectionChangeListener = listener;
    }

    public void select(int index) {
        // Selecting the current segment again neither repaints nor notifies.
        if (index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        updateSegments();
        if (selectionChangeListener != null) {
            selectionChangeListener.onSelectionChanged(index);
        }
    }

    private void updateSegments() {
        int primary = getResources().getColor(R.color.color_primary);
        for (int i = 0; i < getChildCount(); i++) {
            TextView segment = (TextView) getChildAt(i);
            boolean selected = i == selectedIndex;
            // The selected segment gets a primary background and white text, and the others are
            // inverted: transparent with primary text.
            segment.setBackgroundColor(selected ? primary : Color.TRANSPARENT);
            segment.setTextColor(selected ? Color.WHITE : primary);
        }
    }
}
