package androidx.appcompat.widget;

/**
 * Stands in for appcompat's ActionMenuView.OnMenuItemClickListener.
 */
public interface i_2 {
}
