package app.version;

import java.util.List;

/**
 * Stands in for billing-ktx's PurchasesResult: a billing result and the purchases.
 */
public class g_2 {
    public final zxa08 billingResult;
    public final List purchases;

    public g_2(zxa08 billingResult, List purchases) {
        this.billingResult = billingResult;
        this.purchases = purchases;
    }
}
