package i0;

/**
 * Stands in for the futures library's FutureCallback.
 */
public interface zxa010 {
    void onSuccess(Object value);

    void y(Throwable t);
}
