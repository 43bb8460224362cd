/*
 * Stores the value but resumes no waiting coroutines.
 */
package async;

/**
 * Stands in for kotlinx-coroutines' CompletableDeferredImpl.
 */
public class PendingResultImpl implements PendingResult {
    public Object value;
    public boolean completed;

    public synchronized boolean complete(Object value) {
        if (completed) {
            return false;
        }
        this.value = value;
        completed = true;
        return true;
    }
}
