// Stand-in for Google Play Billing's table of fixed results, under the name the code uses.
package app.version;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;

public final class BillingResults {
    public static final BillingResult SUCCESS = fromResponse(BillingResponseCode.OK, "");
    public static final BillingResult ERROR = fromResponse(BillingResponseCode.ERROR, "An internal error occurred.");
    public static final BillingResult NOT_READY = fromResponse(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected.");
    public static final BillingResult TIMEOUT = fromResponse(BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = fromResponse(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support subscriptions.");
    public static final BillingResult EXTRA_PARAMS_NOT_SUPPORTED = fromResponse(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support extra params.");
    public static final BillingResult MULTI_ITEM_NOT_SUPPORTED = fromResponse(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support multi-item purchases.");
    public static final BillingResult PRODUCT_DETAILS_NOT_SUPPORTED = fromResponse(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support ProductDetails.");
    public static final BillingResult OFFER_ID_NOT_SUPPORTED = fromResponse(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support offer id tokens.");

    private BillingResults() {
    }

    public static BillingResult fromResponse(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }
}
