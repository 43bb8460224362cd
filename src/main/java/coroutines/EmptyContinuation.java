/*
 * Continuation with the empty coroutine context whose resumeWith discards any result or failure; a
 * single shared instance is exposed.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation instance = new EmptyContinuation();

    @Override // continuation.Continuation2
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override // continuation.Continuation2
    public final void resumeWith(Object obj) {
    }
}
