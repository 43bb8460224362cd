/*
 * A RecyclerView holder that keeps nothing besides the item view it wraps.
 */
package app.creator;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
   public PlaceholderViewHolder( View itemView) { super(itemView); }
}
