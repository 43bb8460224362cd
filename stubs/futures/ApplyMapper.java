package futures;

import listenable.FutureResult;

/**
 * Stands in for the futures library's AsyncFunction.
 */
public interface ApplyMapper {
    FutureResult apply(Object input);
}
