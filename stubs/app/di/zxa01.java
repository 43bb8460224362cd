package app.di;

/**
 * Stands in for a Firebase component key class.
 */
public final class zxa01 {
}
