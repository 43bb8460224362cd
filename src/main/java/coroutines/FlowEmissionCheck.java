/*
 * Fold step that checks an emitting coroutine's context against the collector's saved
 * collectContext. The running count comes in as the first argument and each context element as the
 * second. A non-Job element that differs from the collector's yields Integer.MIN_VALUE. The Job
 * element is traced upward through ScopeCoroutine parents and must reach the collector's job, or
 * an exception is thrown.
 */
package coroutines;

import app.callback.BinaryCallback;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class FlowEmissionCheck extends Lambda implements BinaryCallback {
    public final SafeCollector owner;

    public FlowEmissionCheck(SafeCollector collector) {
        super(2);
        this.owner = collector;
    }

    @Override // app.callback.BinaryCallback
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        CoroutineContext.Element element = (CoroutineContext.Element) obj2;
        CoroutineContext.Key key = element.getKey();
        CoroutineContext.Element collectElement = this.owner.collectContext.get(key);
        if (key != Job.Key) {
            // Integer.MIN_VALUE marks a mismatch for the caller; a match adds one.
            return element != collectElement ? Integer.MIN_VALUE : intValue + 1;
        }
        Job collectJob = (Job) collectElement;
        Job emissionJob = (Job) element;
        // Walk up from the emitting job through scoped coroutines to find its real parent
        while (true) {
            if (emissionJob == null) {
                emissionJob = null;
                break;
            }
            // Stops at the collector's job or at the first job that is not a scope; emitting
            // inside coroutineScope under job J walks from that ScopeCoroutine up to J.
            if (emissionJob == collectJob || !(emissionJob instanceof ScopeCoroutine)) {
                break;
            }
            ChildHandle parentHandle = ((JobSupport) emissionJob).getParentHandle$kotlinx_coroutines_core();
            emissionJob = parentHandle != null ? parentHandle.getParent() : null;
        }
        if (emissionJob == collectJob) {
            // When both jobs are null they match but the element is not counted.
            return collectJob != null ? intValue + 1 : intValue;
        }
        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
    }
}
