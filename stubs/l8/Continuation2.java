package l8;

/**
 * Stands in for kotlin's Continuation.
 */
public interface Continuation2 {
}
