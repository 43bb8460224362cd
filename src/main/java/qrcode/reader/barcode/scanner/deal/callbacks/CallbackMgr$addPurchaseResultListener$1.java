/*
 * Lifecycle observer that keeps one purchase listener and takes it out of the shared purchase
 * listener collection when its owner is destroyed; only onDestroy does work.
 */
package qrcode.reader.barcode.scanner.deal.callbacks;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Collection;

import app.listeners.BillingListeners;

import purchase.PurchaseListener;

public final class CallbackMgr$addPurchaseResultListener$1 implements DefaultLifecycleObserver {
    /**
     * The listener given here is the element removed on destroy, so it must equal the one that was
     * registered.
     */
    public CallbackMgr$addPurchaseResultListener$1(PurchaseListener purchaseResultListener) {
        this.purchaseResultListener = purchaseResultListener;
    }

    /**
     * This field is read only in onDestroy, where it is the key for the removal.
     */
    public final PurchaseListener purchaseResultListener;

    @Override public final void onResume(LifecycleOwner owner) {}

    @Override public final void onPause(LifecycleOwner owner) {}
    @Override public final void onCreate(LifecycleOwner owner) {}
    @Override public final void onStart(LifecycleOwner owner) {}
    @Override public final void onStop(LifecycleOwner owner) {}

    // Unregisters the purchase result listener when its owner is destroyed.
    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Collection.remove drops a single matching element, so a listener registered twice stays
        // in the collection once.
        PurchaseListener listener = this.purchaseResultListener;
        ((Collection) BillingListeners.getPurchaseListeners()).remove(listener);
    }
}
