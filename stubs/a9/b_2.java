package a9;

/**
 * Stands in for kotlinx-coroutines' CompletableDeferred.
 */
public interface b_2 {
}
