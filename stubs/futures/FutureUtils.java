package futures;

import listenable.FutureResult;

/**
 * Stands in for the futures library's immediate future.
 */
public final class FutureUtils {
    public static FutureResult immediate(Object value) {
        return new FutureResult(value);
    }
}
