package futures;

/**
 * Stands in for the futures library's FutureCallback.
 */
public interface FutureListener {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
