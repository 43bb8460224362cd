/*
 * Runs as a coroutine body when a purchase has no cached product details. It picks the product
 * type, queries and caches the details of that type again, and then looks the product up. If
 * found, it launches the purchase flow with the fresh details; otherwise it logs an error and
 * shows a long toast, using the request builder's target as context.
 */
package app.billing

import analytics.Analytics
import android.content.Context
import android.widget.Toast
import app.billing2.PurchaseStore
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CoroutineScope
import qrcode.reader.barcode.scanner.R
import request.ProductRequestBuilder
import kotlin.coroutines.Continuation

/**
 * Started when a purchase finds no cached product details: it queries the details again, then
 * launches the purchase flow, or shows the billing error when the product is still not found.
 */
class RedraftTask(
    private val productId: String,
    private val offerToken: String?,
    private val oldProductId: String?,
    private val draftCallback: ProductRequestBuilder,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Ids in PurchaseStore's subscription list are queried as subscriptions; any other id is
        // queried as an in-app product.
        val productType = if ((PurchaseStore.products.target as List<*>).contains(productId)) {
            BillingClient.ProductType.SUBS
        } else {
            BillingClient.ProductType.INAPP
        }
        val result = BillingManager.queryProductDetails(productType)
        // A null details list becomes an empty one, so caching still runs with the billing result.
        BillingManager.cacheProductDetails(result.billingResult, ArrayList(result.productDetailsList.orEmpty()))
        val productDetails = PurchaseStore.productCache[productId] as ProductDetails?
        if (productDetails != null) {
            BillingFlowLauncher.launchBillingFlow(productId, offerToken, oldProductId, productDetails, draftCallback)
        } else {
            Analytics.error("Product not found after refreshing: $productId")
            val context = draftCallback.target as Context
            Toast.makeText(context, context.getString(R.string.billing_error_toast), Toast.LENGTH_LONG).show()
        }
    }
}
