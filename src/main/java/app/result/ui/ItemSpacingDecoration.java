/*
 * Gives each RecyclerView item a bottom offset of 12 dp, converted to pixels with the view's own
 * resources; only the bottom of the rect is set.
 */
package app.result.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.intent.IntentHelper;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.bottom = IntentHelper.dpToPx(view.getContext().getResources(), 12);
    }
}
