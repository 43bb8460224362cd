package p9;

/**
 * Stands in for the futures library's FutureCallback.
 */
public interface FailureCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
