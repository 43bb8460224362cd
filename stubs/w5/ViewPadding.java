package w5;

/**
 * Stands in for material's ViewUtils.RelativePadding.
 */
public class ViewPadding {
    public int start;
    public int top;
    public int end;
    public int bottom;
}
