package app.listeners;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Hears the billing client's answers, as BillingManager passes them on; each method is optional.
 */
public interface BillingDataResponseListener {

    default void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }

    default void onPurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
    }

    default void onProductDetailsResult(BillingResult billingResult, List<ProductDetails> productDetails) {
    }
}
