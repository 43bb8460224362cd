package app.billing

import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Reads the owned purchases again (subscriptions and in-app) and hands them to BillingManager, as
 * at setup; the process lifecycle observer launches it each time the app comes to the foreground.
 */
class StartTask(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val subsResult = BillingManager.queryPurchases(BillingClient.ProductType.SUBS)
        val inAppResult = BillingManager.queryPurchases(BillingClient.ProductType.INAPP)
        BillingManager.verifyPurchases(
            BillingManager.mergeBillingResults(subsResult.billingResult, inAppResult.billingResult),
            ArrayList(subsResult.purchasesList + inAppResult.purchasesList),
            null
        )
    }
}
