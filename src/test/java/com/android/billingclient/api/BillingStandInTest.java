package com.android.billingclient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.version.PlayBillingClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BillingStandInTest {
    private static final String PRODUCT = "{\"productId\":\"qr2021_one_month_sub\",\"type\":\"subs\",\"subscriptionOfferDetails\":"
            + "[{\"offerIdToken\":\"offer-1\",\"pricingPhases\":[{\"priceAmountMicros\":1990000,\"formattedPrice\":\"$1.99\"}]}]}";
    private static final String PURCHASE = "{\"productIds\":[\"qr2021_one_month_sub\"],\"purchaseState\":0,"
            + "\"purchaseToken\":\"token-1\",\"acknowledged\":false}";

    private final List<BillingResult> updates = new ArrayList<>();
    private final List<List<Purchase>> updatedPurchases = new ArrayList<>();
    private Context context;
    private PlayBillingClient client;
    private BillingResult setupResult;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        client = new PlayBillingClient(context, (result, purchases) -> {
            updates.add(result);
            updatedPurchases.add(purchases);
        });
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                setupResult = billingResult;
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        client.broadcastManager.release();
    }

    @Test
    public void connectsAndAnswersUnpaid() throws Exception {
        assertEquals(BillingClient.BillingResponseCode.OK, setupResult.responseCode);
        assertTrue(client.isReady());

        AtomicReference<BillingResult> purchasesResult = new AtomicReference<>();
        AtomicReference<List<Purchase>> purchases = new AtomicReference<>();
        CountDownLatch purchasesDone = new CountDownLatch(1);
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), (result, list) -> {
            purchasesResult.set(result);
            purchases.set(list);
            purchasesDone.countDown();
        });
        assertTrue(purchasesDone.await(5, TimeUnit.SECONDS));
        assertEquals(BillingClient.BillingResponseCode.OK, purchasesResult.get().responseCode);
        assertTrue(purchases.get().isEmpty());

        AtomicReference<List<ProductDetails>> details = new AtomicReference<>();
        CountDownLatch detailsDone = new CountDownLatch(1);
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(List.of(
                QueryProductDetailsParams.Product.newBuilder().setProductId("qr2021_one_month_sub").setProductType(BillingClient.ProductType.SUBS).build())).build(),
                (result, list) -> {
                    details.set(list);
                    detailsDone.countDown();
                });
        assertTrue(detailsDone.await(5, TimeUnit.SECONDS));
        assertTrue(details.get().isEmpty());

        // The purchase flow's buy request is refused as unavailable.
        Bundle buyIntent = client.service.getBuyIntent(17, context.getPackageName(), "qr2021_one_month_sub", "subs", new Bundle());
        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, buyIntent.getInt("RESPONSE_CODE"));
        assertNull(buyIntent.getParcelable("BUY_INTENT"));
    }

    @Test
    public void aFailedPurchaseFlowReachesTheListenerUnpaid() {
        client.setBillingResult(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE).build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, updates.size());
        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, updates.get(0).responseCode);
        assertNull(updatedPurchases.get(0));
    }

    @Test
    public void aTestServiceCanSellAndTheProxyActivityReportsThePurchase() throws Exception {
        PaidTestBillingService paid = new PaidTestBillingService(context, PRODUCT, PURCHASE, false);
        client.service = paid;

        AtomicReference<List<ProductDetails>> details = new AtomicReference<>();
        CountDownLatch detailsDone = new CountDownLatch(1);
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(List.of(
                QueryProductDetailsParams.Product.newBuilder().setProductId("qr2021_one_month_sub").setProductType(BillingClient.ProductType.SUBS).build())).build(),
                (result, list) -> {
                    details.set(list);
                    detailsDone.countDown();
                });
        assertTrue(detailsDone.await(5, TimeUnit.SECONDS));
        ProductDetails product = details.get().get(0);
        assertEquals("qr2021_one_month_sub", product.productId);
        assertEquals("offer-1", product.subscriptionOfferDetails.get(0).offerToken);
        assertEquals(1990000L, product.subscriptionOfferDetails.get(0).pricingPhases.pricingPhaseList.get(0).priceAmountMicros);

        Bundle buy = paid.getBuyIntent(17, context.getPackageName(), product.productId, product.productType, new Bundle());
        Intent proxy = new Intent(context, ProxyBillingActivity.class);
        proxy.putExtra("BUY_INTENT", (android.os.Parcelable) buy.getParcelable("BUY_INTENT"));
        ProxyBillingActivity activity = Robolectric.buildActivity(ProxyBillingActivity.class, proxy).setup().get();
        activity.onActivityResult(100, Activity.RESULT_OK, paid.purchaseResult());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(1, updates.size());
        assertEquals(BillingClient.BillingResponseCode.OK, updates.get(0).responseCode);
        Purchase purchase = updatedPurchases.get(0).get(0);
        assertNotNull(purchase);
        assertEquals(List.of("qr2021_one_month_sub"), purchase.getProducts());
        assertEquals(Purchase.PurchaseState.PURCHASED, purchase.getPurchaseState());
        assertEquals("token-1", purchase.getPurchaseToken());
    }

    @Test
    public void aCancelledPurchaseFlowEndsUnpaid() {
        PaidTestBillingService paid = new PaidTestBillingService(context, PRODUCT, PURCHASE, false);
        Bundle buy = paid.getBuyIntent(17, context.getPackageName(), "qr2021_one_month_sub", "subs", new Bundle());
        Intent proxy = new Intent(context, ProxyBillingActivity.class);
        proxy.putExtra("BUY_INTENT", (android.os.Parcelable) buy.getParcelable("BUY_INTENT"));
        ProxyBillingActivity activity = Robolectric.buildActivity(ProxyBillingActivity.class, proxy).setup().get();
        activity.onActivityResult(100, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, updates.size());
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, updates.get(0).responseCode);
        assertNull(updatedPurchases.get(0));
    }
}
