package app.version;

/**
 * Stands in for billing-ktx's ConsumeResult: a billing result and the purchase token.
 */
public class zxa010 {
    public final zxa08 billingResult;
    public final String purchaseToken;

    public zxa010(zxa08 billingResult, String purchaseToken) {
        this.billingResult = billingResult;
        this.purchaseToken = purchaseToken;
    }
}
