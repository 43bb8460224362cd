// Stand-in for the Play Store's billing service where none can be reached: it knows no products,
// the user owns nothing, and every purchase is answered BILLING_UNAVAILABLE. Nothing in the app
// makes it answer otherwise.
package com.android.billingclient.api;

import android.os.Bundle;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

import java.util.ArrayList;
import java.util.List;

public final class NoStoreBillingService implements BillingService {

    @Override
    public Bundle getProductDetails(String packageName, String productType, List<String> productIds) {
        Bundle response = response(BillingResponseCode.OK, "");
        response.putStringArrayList("DETAILS_LIST", new ArrayList<>());
        return response;
    }

    @Override
    public Bundle getPurchases(String packageName, String productType) {
        Bundle response = response(BillingResponseCode.OK, "");
        response.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
        response.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
        return response;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String productId, String productType, Bundle extraParams) {
        return response(BillingResponseCode.BILLING_UNAVAILABLE, "Google Play billing is not available on this device.");
    }

    @Override
    public int acknowledgePurchase(String packageName, String purchaseToken) {
        // Any token gets ITEM_NOT_OWNED, even one from a real purchase, since there are no
        // purchases to match it against.
        return BillingResponseCode.ITEM_NOT_OWNED;
    }

    @Override
    public int consumePurchase(String packageName, String purchaseToken) {
        return BillingResponseCode.ITEM_NOT_OWNED;
    }

    private static Bundle response(int responseCode, String debugMessage) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", responseCode);
        bundle.putString("DEBUG_MESSAGE", debugMessage);
        return bundle;
    }
}
