// Stand-in for Google Play Billing's ProductDetails.PricingPhase, under the name the code uses.
package app.version;

import org.json.JSONObject;

public final class PricingPhase {
    public final long priceAmountMicros;
    public final String formattedPrice;

    public PricingPhase(JSONObject json) {
        priceAmountMicros = json.optLong("priceAmountMicros");
        formattedPrice = json.optString("formattedPrice");
    }
}
