package listenable;

/**
 * Stands in for a completed future.
 */
public class FutureResult {
    public final Object value;

    public FutureResult(Object value) {
        this.value = value;
    }
}
