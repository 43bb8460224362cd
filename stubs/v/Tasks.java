package v;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import async.FutureResultCallback;
import t6.TaskExecutor;

/**
 * Stands in for CameraX's Futures helpers over CompletableFuture.
 */
public final class Tasks {
    public static final TaskExecutor DEFAULT_FUNCTION = input -> input;

    public static Object nonCancellationPropagating(Object future) {
        return ((CompletableFuture) future).thenApply(value -> value);
    }

    /**
     * Errors may arrive wrapped in CompletionException, unlike CameraX, which passes the unwrapped
     * cause.
     */
    public static void addCallback(Object future, FutureResultCallback callback, Executor executor) {
        ((CompletableFuture) future).whenCompleteAsync((value, error) -> {
            if (error != null) {
                callback.onFailure((Throwable) error);
            } else {
                callback.onSuccess(value);
            }
        }, executor);
    }
}
