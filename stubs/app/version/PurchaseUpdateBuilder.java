// Stand-in for Google Play Billing's BillingFlowParams.SubscriptionUpdateParams.Builder, under the
// name and fields the code uses.
package app.version;

public final class PurchaseUpdateBuilder {
    public String oldPurchaseToken;
    public int replacementMode;
    public int prorationMode;
    public boolean enabled;
    public String oldExternalTransactionId;

    public OldPurchaseParams build() {
        OldPurchaseParams params = new OldPurchaseParams();
        params.purchaseToken = oldPurchaseToken;
        params.replacementMode = replacementMode;
        params.prorationMode = prorationMode;
        params.externalTransactionId = oldExternalTransactionId;
        return params;
    }
}
