package functional;

/**
 * Stands in for core's Consumer as CameraX hands surface results to it.
 */
public interface ResultConsumer {
    void accept(Object value);
}
