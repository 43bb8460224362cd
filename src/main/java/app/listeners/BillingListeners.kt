package app.listeners

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import purchase.PurchaseListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The billing listener registry: billing-data listeners hear every answer of the billing client,
 * purchase listeners hear of a purchase that went through or failed verification. BillingManager
 * calls them on [mainDispatcher].
 */
object BillingListeners {

    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    @JvmStatic
    val listeners = CopyOnWriteArrayList<BillingDataResponseListener>()

    @JvmStatic
    val purchaseListeners = CopyOnWriteArrayList<PurchaseListener>()
}
