package pager;

/**
 * Stands in for ViewPager2's accessibility provider: the pager it serves.
 */
public class PageAccessibilityProvider {
    public Object owner;
}
