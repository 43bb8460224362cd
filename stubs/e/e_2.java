package e;

/**
 * Stands in for appcompat's MenuItemImpl: its id.
 */
public class e_2 {
    public int hn01jk;
}
