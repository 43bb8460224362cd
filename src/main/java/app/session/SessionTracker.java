package app.session;

import android.os.Bundle;

import analytics.Analytics;

import app.listeners.BillingDataResponseListener;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Logs the billing client's answers during the session: the response code of each purchase
 * update and purchase query, and how many purchases came with it.
 */
public final class SessionTracker implements BillingDataResponseListener {

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        log("billing_purchases_updated", billingResult, purchases);
    }

    @Override
    public void onPurchasesResult(BillingResult billingResult, List<Purchase> purchases) {
        log("billing_purchases_result", billingResult, purchases);
    }

    private static void log(String event, BillingResult billingResult, List<Purchase> purchases) {
        Bundle bundle = new Bundle();
        bundle.putInt("response_code", billingResult.responseCode);
        bundle.putInt("purchases", purchases == null ? 0 : purchases.size());
        Analytics.logEvent(event, bundle);
    }
}
