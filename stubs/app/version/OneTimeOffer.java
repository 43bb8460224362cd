// Stand-in for Google Play Billing's ProductDetails.OneTimePurchaseOfferDetails, under the name
// the code uses.
package app.version;

import org.json.JSONObject;

public final class OneTimeOffer {
    public final String offerToken;
    public final String formattedPrice;

    public OneTimeOffer(JSONObject json) {
        offerToken = json.has("offerIdToken") ? json.optString("offerIdToken") : null;
        formattedPrice = json.optString("formattedPrice");
    }
}
