package dispatch;

import java.util.concurrent.Executor;

/**
 * Stands in for the executor that window layout callbacks run on.
 */
public interface LayoutDispatcher extends Executor {
}
