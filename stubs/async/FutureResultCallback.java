package async;

/**
 * Stands in for the futures library's FutureCallback.
 */
public interface FutureResultCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
