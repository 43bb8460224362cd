// Stand-in for Google Play Billing's ProductDetails.SubscriptionOfferDetails, under the name the
// code uses: an offer token and its pricing phases.
package app.version;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads only the offer token and pricing phases from the JSON; the real class also keeps the base
 * plan, offer id and tags.
 */
public final class SubscriptionOffer {
    public final String offerToken;
    public final PricingPhases pricingPhases;

    public SubscriptionOffer(JSONObject json) {
        offerToken = json.optString("offerIdToken");
        pricingPhases = new PricingPhases(json.optJSONArray("pricingPhases"));
    }

    public static final class PricingPhases {
        public final List<PricingPhase> pricingPhaseList = new ArrayList<>();

        PricingPhases(JSONArray phases) {
            if (phases != null) {
                for (int i = 0; i < phases.length(); i++) {
                    JSONObject phase = phases.optJSONObject(i);
                    if (phase != null) {
                        pricingPhaseList.add(new PricingPhase(phase));
                    }
                }
            }
        }
    }
}
