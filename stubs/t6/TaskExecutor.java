package t6;

/**
 * Stands in for the futures library's identity transform.
 */
public interface TaskExecutor {
    Object apply(Object input);
}
