package e;

/**
 * Stands in for appcompat's CascadingMenuPopup.CascadingMenuInfo: the menu a popup shows.
 */
public class zxa06 {
    public c_2 hn02jk;
}
