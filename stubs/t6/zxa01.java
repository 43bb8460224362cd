package t6;

/**
 * Stands in for datatransport's clock Provider.
 */
public interface zxa01 extends i8.zxa01 {
}
