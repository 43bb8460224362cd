package i8;

/**
 * Stands in for a dagger-style Provider.
 */
public interface zxa01 {
    Object get();
}
