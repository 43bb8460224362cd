package o4;

/**
 * Stands in for datatransport's Priority.
 */
public enum zxa04 {
    DEFAULT, VERY_LOW, HIGHEST
}
