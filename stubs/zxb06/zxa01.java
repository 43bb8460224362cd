package zxb06;

/**
 * Stands in for activity's ActivityResultCallback.
 */
public interface zxa01 {
    void hn05jk(Object result);
}
