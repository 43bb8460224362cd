package h;

/**
 * Stands in for the function of a future transform (CameraX's Function).
 */
public interface Transformer {
    Object apply(Object input);
}
