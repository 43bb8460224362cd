package app.listeners;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import purchase.PurchaseListener;

/**
 * The billing listener registry: billing-data listeners hear every answer of the billing client,
 * purchase listeners hear of a purchase that went through or failed verification. BillingManager
 * calls them on mainDispatcher.
 */
public final class BillingListeners {
    public static final BillingListeners INSTANCE = new BillingListeners();
    public static final CoroutineDispatcher mainDispatcher = Dispatchers.getMain();
    public static final CopyOnWriteArrayList<BillingDataResponseListener> listeners = new CopyOnWriteArrayList<>();
    public static final CopyOnWriteArrayList<PurchaseListener> purchaseListeners = new CopyOnWriteArrayList<>();

    private BillingListeners() {
    }

    public static List<BillingDataResponseListener> getListeners() {
        return listeners;
    }

    public static List<PurchaseListener> getPurchaseListeners() {
        return purchaseListeners;
    }
}
