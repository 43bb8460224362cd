package coroutines;

import app.callback.MarkerCallbackG;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Stands in for kotlinx-coroutines' emit function reference (FlowCollector::emit as a three
 * argument function): collector, value, continuation.
 */
public final class EmitFunction implements MarkerCallbackG, Function3 {
    public static final EmitFunction instance = new EmitFunction();

    @Override
    public Object invoke(Object collector, Object value, Object continuation) {
        return ((FlowCollector) collector).emit(value, (Continuation) continuation);
    }
}
