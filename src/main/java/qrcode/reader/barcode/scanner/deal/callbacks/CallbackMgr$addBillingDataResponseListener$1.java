/*
 * Lifecycle observer that, when its owner is destroyed, removes an element from the shared billing
 * listener collection; its other callbacks are empty.
 */
package qrcode.reader.barcode.scanner.deal.callbacks;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.listeners.BillingListeners;

import java.util.Collection;

public final class CallbackMgr$addBillingDataResponseListener$1 implements DefaultLifecycleObserver {

    /**
     * The removal passes null, so it can only take out a null element; a collection holding none
     * stays unchanged.
     */
    @Override
    public final void onDestroy(LifecycleOwner owner) {
        BillingListeners registry = BillingListeners.INSTANCE;
        ((Collection) BillingListeners.getListeners()).remove(null);
    }

    @Override public final void onCreate(LifecycleOwner owner) {}
    @Override public final void onPause(LifecycleOwner owner) {}
    @Override public final void onResume(LifecycleOwner owner) {}
    @Override public final void onStart(LifecycleOwner owner) {}
    @Override public final void onStop(LifecycleOwner owner) {}
}
