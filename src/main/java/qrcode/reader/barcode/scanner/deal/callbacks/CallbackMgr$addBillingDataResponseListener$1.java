package qrcode.reader.barcode.scanner.deal.callbacks;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import core.Registry;

import java.util.Collection;

import listeners.ListenerStore;

/**
 * Observer whose only work is in onDestroy, which removes an entry from the billing-data response
 * listener collection; the other callbacks do nothing.
 */
public final class CallbackMgr$addBillingDataResponseListener$1 implements DefaultLifecycleObserver {

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        Registry registry = ListenerStore.registry;
        ((Collection) ListenerStore.getBillingDataResponseListeners()).remove(null);
    }

    @Override public final void hn01jk(LifecycleOwner owner) {}
    @Override public final void hn05jk(LifecycleOwner owner) {}
    @Override public final void hn03jk(LifecycleOwner owner) {}
    @Override public final void onStart(LifecycleOwner owner) {}
    @Override public final void onStop(LifecycleOwner owner) {}
}
