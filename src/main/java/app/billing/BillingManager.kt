/*
 * Connects to the Play Billing client and keeps the purchase store in step with what the user
 * owns. After setup, and after each successful purchase update, it re-queries all owned
 * subscriptions and in-app purchases on the IO scope. It merges the two results and passes the
 * list through verifyPurchases and processPurchases, which acknowledge, consume, confirm and store
 * the purchases. Registered listeners are told about product details, purchase results and
 * completed or failed new purchases on BillingListeners.mainDispatcher. billingClient must be
 * assigned before startConnection or any query runs.
 */
package app.billing

import app.billing2.PurchaseStore
import app.listeners.BillingListeners
import app.retry.ConnectionRetry
import analytics.Analytics
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BillingManager : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Must be assigned before startConnection or any query; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient

    val dispatcher = Dispatchers.IO
    /**
     * Coroutines launched from the billing callbacks run here on the IO dispatcher; listener calls
     * are switched to the main dispatcher separately.
     */
    val scope = CoroutineScope(dispatcher)

    /**
     * Checks isInitialized first, so it returns false instead of throwing before billingClient is
     * assigned.
     */
    val isReady: Boolean get() = this::billingClient.isInitialized && billingClient.isReady

    /**
     * Combines the SUBS and INAPP query results into one; equal response codes pass through
     * unchanged.
     */
    fun mergeBillingResults(subBillingResult: BillingResult, iapBillingResult: BillingResult): BillingResult {
        var responseCode = subBillingResult.responseCode
        if (responseCode != iapBillingResult.responseCode) {
            // When the codes differ, one OK is enough: OK with ERROR gives OK, while two different
            // failures (say 2 and 3) give ERROR.
            responseCode = if (responseCode != BillingClient.BillingResponseCode.OK && iapBillingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                BillingClient.BillingResponseCode.ERROR
            } else {
                BillingClient.BillingResponseCode.OK
            }
        }
        // Identical messages are kept once; different ones are joined with sub and iap labels so
        // neither is lost.
        val debugMessage = if (subBillingResult.debugMessage == iapBillingResult.debugMessage) {
            subBillingResult.debugMessage
        } else {
            "sub: ${subBillingResult.debugMessage} iap: ${iapBillingResult.debugMessage}"
        }
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build()
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Analytics.d("BillingClient: Setup finished, ${billingResult.responseCode} ${billingResult.debugMessage}")
        // The coroutine is launched whatever the setup result, and the retry decision below runs
        // at once without waiting for it.
        scope.launch {
            val productDetailsResult = queryProductDetails(BillingClient.ProductType.SUBS)
            // Product details are cached before purchases are processed, and a null details list
            // becomes an empty one.
            cacheProductDetails(productDetailsResult.billingResult, ArrayList(productDetailsResult.productDetailsList.orEmpty()))
            val subsResult = queryPurchases(BillingClient.ProductType.SUBS)
            val inAppResult = queryPurchases(BillingClient.ProductType.INAPP)
            verifyPurchases(
                mergeBillingResults(subsResult.billingResult, inAppResult.billingResult),
                ArrayList(subsResult.purchasesList + inAppResult.purchasesList),
                null
            )
        }
        when (billingResult.responseCode) {
            // OK and BILLING_UNAVAILABLE both reset the retry state; every other code asks
            // ConnectionRetry to retry.
            BillingClient.BillingResponseCode.OK -> ConnectionRetry.reset()
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> ConnectionRetry.reset()
            else -> ConnectionRetry.retry()
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // General listeners hear every update, failed ones included, on the calling thread before
        // any re-query.
        BillingListeners.listeners.forEach { it.onPurchasesUpdated(billingResult, purchases) }
        val responseCode = billingResult.responseCode
        Analytics.d("Purchase updated: $responseCode ${billingResult.debugMessage}")
        scope.launch {
            // Only a successful update with purchases triggers a full re-query; the new purchases
            // go in as newPurchases so each one gets a completed or failed callback.
            if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                val subsResult = queryPurchases(BillingClient.ProductType.SUBS)
                val inAppResult = queryPurchases(BillingClient.ProductType.INAPP)
                verifyPurchases(
                    mergeBillingResults(subsResult.billingResult, inAppResult.billingResult),
                    ArrayList(subsResult.purchasesList + inAppResult.purchasesList),
                    purchases
                )
            }
        }
    }

    suspend fun processPurchases(
        billingResult: BillingResult,
        purchases: List<Purchase>,
        newPurchases: List<Purchase>?
    ): List<Purchase> {
        // Each filter keeps a purchase when any of its product IDs is in that category's ID list;
        // the subscription list comes from PurchaseStore.products.target.
        val subscriptions = purchases.filter { purchase ->
            purchase.products.any { ((PurchaseStore.products.target as List<String>) + emptyList()).contains(it) }
        }
        val oneTimePurchases = purchases.filter { purchase ->
            purchase.products.any {
                PurchaseStore.products
                (emptyList<String>() + emptyList()).contains(it)
            }
        }
        val consumablePurchases = purchases.filter { purchase ->
            purchase.products.any {
                PurchaseStore.products
                emptyList<String>().contains(it)
            }
        }

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Analytics.d("Purchases: ${subscriptions.size} sub, ${oneTimePurchases.size} one-time iap, ${consumablePurchases.size} consumable iap")
        } else {
            Analytics.e("Purchase query error: ${billingResult.responseCode} ${billingResult.debugMessage}")
        }

        // Every purchased but unacknowledged purchase is acknowledged, whatever its category;
        // pending purchases are skipped.
        for (purchase in purchases) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                acknowledgePurchase(purchase)
            }
        }

        PurchaseStore.products
        val excludeConsumables = true
        for (purchase in consumablePurchases) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                consumePurchase(purchase)
            }
        }

        // Consumed purchases are subtracted from the verified list before it is stored, since
        // excludeConsumables is true.
        val verifiedPurchases = confirmPurchases(purchases)
        if (excludeConsumables) {
            PurchaseStore.updatePurchases(verifiedPurchases - consumablePurchases.toSet())
        } else {
            PurchaseStore.updatePurchases(verifiedPurchases)
        }

        // On the setup path newPurchases is null, so no completion or failure callbacks are sent.
        if (newPurchases == null) return verifiedPurchases

        for (purchase in newPurchases) {
            // A new purchase counts as completed only if it is equal to an entry in the verified
            // list of owned purchases.
            if (verifiedPurchases.contains(purchase)) {
                withContext(BillingListeners.mainDispatcher) {
                    BillingListeners.purchaseListeners.forEach { it.onPurchaseCompleted(purchase) }
                }
                continue
            }
            // Purchases that did not survive confirmation are reported to every purchase listener
            // with this custom code and message.
            val failedResult = BillingResult.newBuilder()
                .setResponseCode(9527)
                .setDebugMessage("Verify failed, please check your PurchaseVerifier for details")
                .build()
            withContext(BillingListeners.mainDispatcher) {
                BillingListeners.purchaseListeners.forEach { it.onPurchaseFailed(failedResult) }
            }
            Analytics.e("${purchase.products.first()} verify failed, please check your PurchaseVerifier for details")
        }
        return verifiedPurchases
    }

    suspend fun verifyPurchases(
        billingResult: BillingResult,
        purchases: ArrayList<Purchase>,
        newPurchases: List<Purchase>?
    ): List<Purchase> {
        // Listeners get the full merged result and list before any acknowledging or consuming
        // happens.
        withContext(BillingListeners.mainDispatcher) {
            BillingListeners.listeners.forEach { it.onPurchasesResult(billingResult, purchases) }
        }
        return processPurchases(billingResult, purchases, newPurchases)
    }

    suspend fun acknowledgePurchase(purchase: Purchase) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // The result is only logged, and only when BillingFlowLauncher.initialized is true; it is
        // not returned to the caller.
        val billingResult = billingClient.acknowledgePurchase(acknowledgePurchaseParams)
        if (BillingFlowLauncher.initialized) Analytics.d("Acknowledge purchase: ${billingResult.responseCode} ${billingResult.debugMessage}")
    }

    suspend fun consumePurchase(purchase: Purchase): BillingResult {
        // With this false the re-query after a successful consume never runs.
        val refreshAfterConsume = false
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        // The result is returned, but processPurchases does not check it.
        val billingResult = billingClient.consumePurchase(consumeParams).billingResult
        if (BillingFlowLauncher.initialized) Analytics.d("Consume purchase: ${billingResult.responseCode} ${billingResult.debugMessage}")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && refreshAfterConsume) {
            withContext(dispatcher) {
                queryPurchases(BillingClient.ProductType.INAPP)
            }
        }
        return billingResult
    }

    fun startConnection() {
        // The outcome arrives through onBillingSetupFinished, since this object is passed as the
        // state listener.
        billingClient.startConnection(this)
    }

    // No purchase verifier is set, so every purchase counts as verified.
    suspend fun confirmPurchases(purchases: List<Purchase>): List<Purchase> {
        return purchases
    }

    suspend fun queryProductDetails(
        productType: String
    ): ProductDetailsResult {
        // SUBS uses the stored ID list and INAPP builds an empty one; any other type throws
        // IllegalStateException.
        val productIds = when (productType) {
            BillingClient.ProductType.SUBS -> (PurchaseStore.products.target as List<String>)
            BillingClient.ProductType.INAPP -> {
                PurchaseStore.products
                emptyList<String>() + emptyList()
            }
            else -> throw IllegalStateException("Invalid product type")
        }
        // Each ID becomes one product entry tagged with the same type as the query.
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productIds.map { productId ->
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType)
                    .build()
            })
            .build()
        return billingClient.queryProductDetails(params)
    }

    suspend fun queryPurchases(
        productType: String
    ): PurchasesResult {
        val params = QueryPurchasesParams.newBuilder().setProductType(productType).build()
        // Returns all purchases currently owned for the given type, with the billing result for
        // that query.
        return billingClient.queryPurchasesAsync(params)
    }

    suspend fun cacheProductDetails(result: BillingResult,
                                    productDetails: ArrayList<ProductDetails>) {
        // Listeners are told even when the query failed, so they can react to the error code.
        withContext(BillingListeners.mainDispatcher) {
            BillingListeners.listeners.forEach { it.onProductDetailsResult(result, productDetails) }
        }
        // The cache is cleared and refilled only on OK, so a failed query leaves the earlier cache
        // intact.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            // associateBy keys details by product ID; if two share an ID, the later one wins.
            val products = productDetails.associateBy { it.productId }
            PurchaseStore.productCache.clear()
            PurchaseStore.productCache.putAll(products)

            val size = products.size
            val expected = (emptyList<String>() + (PurchaseStore.products.target as List<String>) + emptyList()).size
            if (size == expected) {
                Analytics.d("Products: Found $size Products as expected")
            } else {
                // For example, with three expected IDs and two found, the ID that has no details
                // is listed in the warning.
                val missing = (emptyList<String>() + (PurchaseStore.products.target as List<String>) + emptyList()) - products.keys
                Analytics.w("Products: Expected $expected, Found $size. $missing not found")
            }
        } else Analytics.e("Products query error: ${result.responseCode} ${result.debugMessage}")
    }
}
