package consumers;

/**
 * Stands in for core's Consumer of window layout info.
 */
public interface LayoutConsumer {
    void accept(Object value);
}
