// Stand-in for the Play Store's in-app billing service that a billing client binds to. Answers
// come as Bundles the way the service sends them: RESPONSE_CODE, DEBUG_MESSAGE and the data lists
// DETAILS_LIST (product JSON), INAPP_PURCHASE_DATA_LIST / INAPP_DATA_SIGNATURE_LIST (purchases)
// and BUY_INTENT (a PendingIntent for ProxyBillingActivity). No Play Store can be reached here, so
// the client connects to NoStoreBillingService.
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.List;

public interface BillingService {
    Bundle getProductDetails(String packageName, String productType, List<String> productIds);

    Bundle getPurchases(String packageName, String productType);

    Bundle getBuyIntent(int apiVersion, String packageName, String productId, String productType, Bundle extraParams);

    int acknowledgePurchase(String packageName, String purchaseToken);

    int consumePurchase(String packageName, String purchaseToken);
}
