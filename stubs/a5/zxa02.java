package a5;

/**
 * Stands in for datatransport's Clock.
 */
public interface zxa02 {
    long getTime();
}
