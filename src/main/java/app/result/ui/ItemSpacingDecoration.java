package app.result.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r0_2;

import app.intent.IntentHelper;

public final class ItemSpacingDecoration extends r0_2 {
    @Override
    public final void hn01jk(Rect rect, View view, RecyclerView recyclerView) {
        // Only the bottom offset is set: 12dp in pixels below each item.
        rect.bottom = IntentHelper.dpToPx(view.getContext().getResources(), 12);
    }
}
