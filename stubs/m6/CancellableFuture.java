package m6;

/**
 * Stands in for a cancellable future.
 */
public interface CancellableFuture {
    boolean cancel(boolean mayInterruptIfRunning);
}
