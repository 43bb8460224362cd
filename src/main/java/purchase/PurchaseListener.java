package purchase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

/**
 * Hears of a purchase that went through (verified and stored), or of one that failed verification.
 */
public interface PurchaseListener {

    void onPurchaseCompleted(Purchase purchase);

    default void onPurchaseFailed(BillingResult billingResult) {
    }
}
