// Stand-in for Google Play Billing's BillingFlowParams.ProductDetailsParams, under the name the
// code uses; it is built from the pair (details, offer token) that the code fills in.
package app.version;

import com.android.billingclient.api.ProductDetails;

import app.callbacks.StayManager;

public final class ProductDetailsParams {
    public final ProductDetails productDetails;
    public final String offerIdToken;

    public ProductDetailsParams(StayManager pair) {
        productDetails = (ProductDetails) pair.first;
        offerIdToken = (String) pair.second;
    }
}
