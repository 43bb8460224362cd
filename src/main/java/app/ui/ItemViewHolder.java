package app.ui;

import android.view.View;

import androidx.recyclerview.widget.l1_2;

public final class ItemViewHolder extends l1_2 {
    /**
     * Starts unselected; ClickHandler kind 0 flips it on every click.
     */
    public boolean selected = false;

    public final AppListAdapter owner;

    public ItemViewHolder(AppListAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
    }
}
