package async;

/**
 * Stands in for kotlinx-coroutines' CompletableDeferred.
 */
public interface PendingResult {
}
