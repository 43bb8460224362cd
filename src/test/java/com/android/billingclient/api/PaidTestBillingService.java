/*
 * A fake billing service for tests that answers every call with response code 0. getProductDetails
 * ignores the requested ids and type and always returns the single productJson. getPurchases lists
 * purchaseJson with a fixed signature only while owned is true. getBuyIntent returns an immutable
 * PendingIntent around an empty Intent, and acknowledge and consume calls always succeed.
 * purchaseResult sets owned, so every later getPurchases reports the product, and returns the
 * extras of a completed purchase.
 */
package com.android.billingclient.api;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Test code only: a billing service that sells one product and, once bought, owns it. A test puts
 * it in a client's {@code service} field in place of the stand-in's NoStoreBillingService.
 */
public final class PaidTestBillingService implements BillingService {
    /**
     * The fields are package-private, so code in this package can read them or flip owned
     * directly.
     */
    final String productJson;
    final String purchaseJson;
    private final Context context;
    boolean owned;

    public PaidTestBillingService(Context context, String productJson, String purchaseJson, boolean owned) {
        this.context = context;
        this.productJson = productJson;
        this.purchaseJson = purchaseJson;
        this.owned = owned;
    }

    @Override
    public Bundle getProductDetails(String packageName, String productType, List<String> productIds) {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 0);
        ArrayList<String> details = new ArrayList<>();
        details.add(productJson);
        response.putStringArrayList("DETAILS_LIST", details);
        return response;
    }

    @Override
    public Bundle getPurchases(String packageName, String productType) {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 0);
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        // Data and signatures are filled together, so the two lists always have the same length:
        // one each when owned, empty otherwise.
        if (owned) {
            data.add(purchaseJson);
            signatures.add("test-signature");
        }
        response.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        response.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return response;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String productId, String productType, Bundle extraParams) {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 0);
        // Android requires a mutability flag on PendingIntents for apps targeting API 31 and up.
        response.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        return response;
    }

    @Override
    public int acknowledgePurchase(String packageName, String purchaseToken) {
        return 0;
    }

    @Override
    public int consumePurchase(String packageName, String purchaseToken) {
        return 0;
    }

    /** What the store's purchase screen sends back when the purchase went through. */
    public Intent purchaseResult() {
        // owned is set before the result is built, so store queries made after the purchase agree
        // with it.
        owned = true;
        Intent data = new Intent();
        data.putExtra("RESPONSE_CODE", 0);
        ArrayList<String> list = new ArrayList<>();
        list.add(purchaseJson);
        data.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", list);
        ArrayList<String> signatures = new ArrayList<>();
        signatures.add("test-signature");
        data.putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", signatures);
        return data;
    }
}
