// Stand-in for Google Play Billing's ProductDetails: one product as the billing service describes
// it in JSON. Its offers are app.version.SubscriptionOffer / OneTimeOffer / PricingPhase, the names
// the code reads them under.
package com.android.billingclient.api;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.version.OneTimeOffer;
import app.version.SubscriptionOffer;

/**
 * Exposes the parsed values as public fields and the one-time offer through getOneTimeOffer, where
 * the library's ProductDetails has getters such as getProductId, getProductType and
 * getOneTimePurchaseOfferDetails.
 */
public final class ProductDetails {
    public final JSONObject json;
    public final String productId;
    public final String productType;
    public final String skuDetailsToken;
    public final String serializedDocId;
    /** Null for a one-time product. */
    public final ArrayList<SubscriptionOffer> subscriptionOfferDetails;
    private final OneTimeOffer oneTimeOffer;

    public ProductDetails(String jsonString) throws JSONException {
        json = new JSONObject(jsonString);
        productId = json.optString("productId");
        productType = json.optString("type");
        if (TextUtils.isEmpty(productId)) {
            throw new IllegalArgumentException("Product id cannot be empty.");
        }
        if (TextUtils.isEmpty(productType)) {
            throw new IllegalArgumentException("Product type cannot be empty.");
        }
        skuDetailsToken = json.optString("skuDetailsToken");
        serializedDocId = json.optString("serializedDocid");
        JSONArray offers = json.optJSONArray("subscriptionOfferDetails");
        if (offers != null) {
            subscriptionOfferDetails = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                subscriptionOfferDetails.add(new SubscriptionOffer(offers.getJSONObject(i)));
            }
        } else {
            subscriptionOfferDetails = productType.equals(BillingClient.ProductType.SUBS) ? new ArrayList<>() : null;
        }
        JSONObject oneTime = json.optJSONObject("oneTimePurchaseOfferDetails");
        oneTimeOffer = oneTime == null ? null : new OneTimeOffer(oneTime);
    }

    public OneTimeOffer getOneTimeOffer() {
        return oneTimeOffer;
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + json + "'}";
    }
}
