// Stand-in for Google Play Billing's BillingFlowParams, under the name and fields the code uses.
package app.version;

import java.util.ArrayList;
import java.util.List;

public final class FlowRequest {
    public boolean hasPackageName;
    public String accountId;
    public String obfuscatedProfileId;
    public OldPurchaseParams oldPurchase;
    public ArrayList skuList;
    public boolean personalizedOffer;
    public List productParams;
}
