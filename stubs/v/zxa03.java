package v;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Stands in for concurrent-futures' CallbackToFutureAdapter.Resolver.
 */
public interface zxa03 {
    Object m(CallbackToFutureAdapter.Completer completer);
}
