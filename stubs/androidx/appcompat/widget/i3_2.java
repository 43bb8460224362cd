package androidx.appcompat.widget;

/**
 * Stands in for appcompat's Toolbar.OnMenuItemClickListener.
 */
public interface i3_2 {
}
