package s4;

/**
 * Stands in for a library session configuration.
 */
public class SessionConfig {
}
