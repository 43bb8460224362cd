package qrcode.reader.barcode.scanner.deal;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import util.TaskUtils;

import billing.BillingSession;

import tasks.Task;

/**
 * Lifecycle observer whose only work is in onDestroy; every other callback is a no-op.
 */
public final class Deal$draftBillingFlow$1 implements DefaultLifecycleObserver {

    // Cancels the draft billing job if it is still active.
    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Copied to a local so the null check, the isActive check and the cancel all act on the
        // same task.
        final Task draftBilling = BillingSession.draftBillingJob;
        if (draftBilling != null && draftBilling.isActive()) {
            TaskUtils.cancel(draftBilling);
        }
    }

    @Override public final void onStart(LifecycleOwner owner) {}

    @Override public final void hn01jk(LifecycleOwner owner) {}
    @Override public final void hn03jk(LifecycleOwner owner) {}
    @Override public final void hn05jk(LifecycleOwner owner) {}
    @Override public final void onStop(LifecycleOwner owner) {}
}
