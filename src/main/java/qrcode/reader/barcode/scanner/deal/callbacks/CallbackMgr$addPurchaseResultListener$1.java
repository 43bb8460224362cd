package qrcode.reader.barcode.scanner.deal.callbacks;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Collection;

import listeners.PurchaseResultListener;
import listeners.ListenerStore;

/**
 * Holds one purchase result listener and unregisters it when the observed owner is destroyed, so
 * it stays registered no longer than that owner.
 */
public final class CallbackMgr$addPurchaseResultListener$1 implements DefaultLifecycleObserver {
    public CallbackMgr$addPurchaseResultListener$1(PurchaseResultListener purchaseResultListener) {
        this.purchaseResultListener = purchaseResultListener;
    }

    public final PurchaseResultListener purchaseResultListener;

    @Override public final void hn03jk(LifecycleOwner owner) {}

    @Override public final void hn05jk(LifecycleOwner owner) {}
    @Override public final void hn01jk(LifecycleOwner owner) {}
    @Override public final void onStart(LifecycleOwner owner) {}
    @Override public final void onStop(LifecycleOwner owner) {}

    // Unregisters the purchase result listener when its owner is destroyed.
    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Collection.remove drops at most one matching element, so a listener added twice stays
        // registered once.
        PurchaseResultListener listener = this.purchaseResultListener;
        ((Collection) ListenerStore.getPurchaseResultListeners()).remove(listener);
    }
}
