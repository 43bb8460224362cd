/*
 * Wraps a coroutine context together with a Throwable cause and forwards each CoroutineContext
 * operation to the wrapped context, so lookups behave as if the wrapper were absent.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements CoroutineContext {
    public final CoroutineContext delegate;
    public final Throwable cause;

    public ExceptionContext(Throwable cause, CoroutineContext context) {
        this.cause = cause;
        this.delegate = context;
    }

    @Override // continuation.CoroutineContext
    public final Object fold(Object obj, Function2 binaryCallback) {
        return this.delegate.fold(obj, binaryCallback);
    }

    @Override // continuation.CoroutineContext
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.delegate.get(key);
    }

    @Override // continuation.CoroutineContext
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.delegate.minusKey(key);
    }

    @Override // continuation.CoroutineContext
    public final CoroutineContext plus(CoroutineContext context) {
        // Returns the delegate's sum, so the result no longer carries the cause.
        return this.delegate.plus(context);
    }
}
