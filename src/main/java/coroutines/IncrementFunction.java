/*
 * Two-argument function that returns the first argument's int value plus one and ignores the
 * second, so as a fold step it counts elements.
 */
package coroutines;

import app.callback.BinaryCallback;

import kotlin.jvm.internal.Lambda;

public final class IncrementFunction extends Lambda implements BinaryCallback {
    public static final IncrementFunction instance = new IncrementFunction(2);

    @Override // app.callback.BinaryCallback
    public final Object invoke(Object obj, Object obj2) {
        return Integer.valueOf(((Number) obj).intValue() + 1);
    }

    public IncrementFunction(int arity) {
        super(arity);
    }
}
