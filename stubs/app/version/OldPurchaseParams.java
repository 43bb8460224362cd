// Stand-in for Google Play Billing's BillingFlowParams.SubscriptionUpdateParams, under the name
// and fields the code uses.
package app.version;

public final class OldPurchaseParams {
    public Object purchaseToken;
    public int replacementMode;
    public int prorationMode;
    public Object externalTransactionId;
}
