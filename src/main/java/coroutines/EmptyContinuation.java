package coroutines;

import continuation.Continuation2;
import continuation.CoroutineContext;
import continuation.EmptyContext;

/**
 * Continuation with an empty context. Any result passed to resumeWith is discarded.
 */
public final class EmptyContinuation implements Continuation2 {
    public static final EmptyContinuation instance = new EmptyContinuation();

    @Override // continuation.Continuation2
    public final CoroutineContext getContext() {
        return EmptyContext.instance;
    }

    @Override // continuation.Continuation2
    public final void resumeWith(Object obj) {
    }
}
