/*
 * Lifecycle observer that, when its owner is destroyed, stops the refresh job held statically by
 * the billing launcher; its other lifecycle callbacks do nothing.
 */
package qrcode.reader.barcode.scanner.deal;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.billing.BillingFlowLauncher;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class Deal$draftBillingFlow$1 implements DefaultLifecycleObserver {

    // Cancels the draft billing job if it is still active.
    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // The static field is read once into a local, so the null check, the active check and the
        // cancel all act on the same job.
        final Job draftBilling = BillingFlowLauncher.refreshJob;
        if (draftBilling != null && draftBilling.isActive()) {
            // A null cause makes the job cancel with a default cancellation exception.
            draftBilling.cancel((CancellationException) null);
        }
    }

    @Override public final void onStart(LifecycleOwner owner) {}

    @Override public final void onCreate(LifecycleOwner owner) {}
    @Override public final void onResume(LifecycleOwner owner) {}
    @Override public final void onPause(LifecycleOwner owner) {}
    @Override public final void onStop(LifecycleOwner owner) {}
}
