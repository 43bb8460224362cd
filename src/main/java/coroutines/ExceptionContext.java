package coroutines;

import app.callback.BinaryCallback;

import continuation.ContextElement;
import continuation.ContextKey;
import continuation.CoroutineContext;

/**
 * Carries a cause alongside a context. Every lookup and fold goes straight to the delegate, so the
 * cause never shows up as an element.
 */
public final class ExceptionContext implements CoroutineContext {
    public final CoroutineContext delegate;
    public final Throwable cause;

    public ExceptionContext(Throwable cause, CoroutineContext context) {
        this.cause = cause;
        this.delegate = context;
    }

    @Override // continuation.CoroutineContext
    public final Object fold(Object obj, BinaryCallback binaryCallback) {
        return this.delegate.fold(obj, binaryCallback);
    }

    @Override // continuation.CoroutineContext
    public final ContextElement get(ContextKey key) {
        return this.delegate.get(key);
    }

    @Override // continuation.CoroutineContext
    public final CoroutineContext minusKey(ContextKey key) {
        return this.delegate.minusKey(key);
    }

    @Override // continuation.CoroutineContext
    public final CoroutineContext plus(CoroutineContext context) {
        return this.delegate.plus(context);
    }
}
