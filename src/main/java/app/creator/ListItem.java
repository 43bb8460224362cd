/*
 * Immutable row model with a title, subtitle and icon, compared field by field; hashCode uses the
 * same three fields so equal items hash alike. equals calls equals on each of this item's fields,
 * so all three are expected to be non-null.
 */
package app.creator;

import android.graphics.drawable.Drawable;

import java.util.Objects;

public final class ListItem {
    public final String title;
    public final String subtitle;
    public final Drawable icon;

    public ListItem(String title, String subtitle, Drawable icon) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ListItem.class != o.getClass()){
            return false;
        }
        ListItem listItem = (ListItem) o;
        return title.equals(listItem.title) && subtitle.equals(listItem.subtitle) && icon.equals(listItem.icon);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(title, subtitle, icon);
    }
}
