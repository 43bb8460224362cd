// Stand-in for Google Play Billing's client implementation, under the name the code uses (the
// Application builds it, the purchase flow and the lifecycle observers read its fields). No Play
// Store can be reached, so it connects to the in-process NoStoreBillingService: products are not
// found, nothing is owned, a purchase ends BILLING_UNAVAILABLE. Only a test, by putting its own
// BillingService in `service`, can make it answer otherwise.
package app.version;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import billingclient.BillingServiceConnection;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.BillingService;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.NoStoreBillingService;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.internal.play_billing.zzb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.requests.BillingLogSink;

public class PlayBillingClient extends BillingClient {
    private static final String TAG = "BillingClient";

    public final Context context;
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int clientState;
    public BillingServiceConnection serviceConnection;
    public BillingService service;
    public ExecutorService executorService;
    /** The main-thread handler that results and timeouts are posted to. */
    public final Handler executor = new Handler(Looper.getMainLooper());
    public final PurchasesReceiver broadcastManager;
    public final EventLogger eventLogger = new BillingLogSink();
    /**
     * A fixed marker string, where the Play Billing client carries its own library version.
     */
    public final String libraryVersion = "stand-in";
    public boolean subscriptionsSupported;
    public boolean extraParamsSupported;
    public boolean multiItemSupported;
    public boolean productDetailsSupported;
    public boolean offerIdTokenSupported;
    public boolean subscriptionPackageSupported;
    public boolean pendingPurchasesEnabled = true;
    public boolean alternativeBillingEnabled;
    private final PurchasesUpdatedListener listener;

    public PlayBillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.broadcastManager = new PurchasesReceiver(this.context, listener);
    }

    @Override
    public boolean isReady() {
        return clientState == 2 && service != null && serviceConnection != null;
    }

    public boolean isServiceReady() {
        return clientState == 2;
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        if (isReady()) {
            stateListener.onBillingSetupFinished(BillingResults.SUCCESS);
            return;
        }
        if (clientState == 1) {
            stateListener.onBillingSetupFinished(BillingResults.fromResponse(BillingResponseCode.DEVELOPER_ERROR,
                    "Client is already in the process of connecting to billing service."));
            return;
        }
        if (clientState == 3) {
            stateListener.onBillingSetupFinished(BillingResults.fromResponse(BillingResponseCode.SERVICE_DISCONNECTED,
                    "Client was already closed and can't be reused. Please create another instance."));
            return;
        }
        clientState = 1;
        broadcastManager.register();
        serviceConnection = new BillingServiceConnection(this, stateListener);
        // Calls onServiceConnected directly with a null binder instead of binding through the
        // system as the Play Billing client does, so connecting here never waits for or fails on a
        // bind.
        serviceConnection.onServiceConnected(new ComponentName(context, NoStoreBillingService.class), null);
    }

    /** Reports a purchase-flow result that ends without purchases to the listener. */
    public void setBillingResult(BillingResult result) {
        executor.post(() -> listener.onPurchasesUpdated(result, null));
    }

    /** Runs task on the client's threads; onTimeout runs on handler when it takes too long. */
    public <T> Future<T> runWithTimeout(Callable<T> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (executorService == null) {
            executorService = Executors.newFixedThreadPool(4);
        }
        try {
            Future<T> future = executorService.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    zzb.zzk(TAG, "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, (long) (timeoutMillis * 0.95d));
            return future;
        } catch (Exception e) {
            zzb.zzl(TAG, "Async task throws exception!", e);
            return null;
        }
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        if (!isReady()) {
            responseListener.onProductDetailsResponse(BillingResults.NOT_READY, new ArrayList<>());
            return;
        }
        String productType = params.productList.get(0).productType;
        ArrayList<String> productIds = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            productIds.add(product.productId);
        }
        Future<Object> future = runWithTimeout(() -> {
            ArrayList<ProductDetails> details = new ArrayList<>();
            BillingResult result;
            try {
                Bundle response = service.getProductDetails(context.getPackageName(), productType, productIds);
                result = BillingResults.fromResponse(zzb.zzb(response, TAG), zzb.zzg(response, TAG));
                ArrayList<String> detailsList = result.responseCode == BillingResponseCode.OK ? response.getStringArrayList("DETAILS_LIST") : null;
                if (detailsList != null) {
                    for (String json : detailsList) {
                        details.add(new ProductDetails(json));
                    }
                }
            } catch (Exception e) {
                zzb.zzl(TAG, "queryProductDetailsAsync got an exception.", e);
                result = BillingResults.ERROR;
                details.clear();
            }
            responseListener.onProductDetailsResponse(result, details);
            return null;
        }, 30000L, () -> responseListener.onProductDetailsResponse(BillingResults.TIMEOUT, new ArrayList<>()), executor);
        if (future == null) {
            responseListener.onProductDetailsResponse(BillingResults.ERROR, new ArrayList<>());
        }
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        if (!isReady()) {
            responseListener.onQueryPurchasesResponse(BillingResults.NOT_READY, new ArrayList<>());
            return;
        }
        Future<Object> future = runWithTimeout(() -> {
            List<Purchase> purchases;
            BillingResult result;
            try {
                // Makes a single getPurchases call with no continuation token; the Play Billing
                // client repeats the call for as long as the answer carries a continuation token.
                Bundle response = service.getPurchases(context.getPackageName(), params.productType);
                result = BillingResults.fromResponse(zzb.zzb(response, TAG), zzb.zzg(response, TAG));
                purchases = result.responseCode == BillingResponseCode.OK ? purchasesOf(response) : new ArrayList<>();
            } catch (Exception e) {
                zzb.zzl(TAG, "queryPurchasesAsync got an exception.", e);
                result = BillingResults.ERROR;
                purchases = new ArrayList<>();
            }
            responseListener.onQueryPurchasesResponse(result, purchases);
            return null;
        }, 30000L, () -> responseListener.onQueryPurchasesResponse(BillingResults.TIMEOUT, new ArrayList<>()), executor);
        if (future == null) {
            responseListener.onQueryPurchasesResponse(BillingResults.ERROR, new ArrayList<>());
        }
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        if (!isReady()) {
            responseListener.onAcknowledgePurchaseResponse(BillingResults.NOT_READY);
            return;
        }
        if (TextUtils.isEmpty(params.purchaseToken)) {
            zzb.zzk(TAG, "Please provide a valid purchase token.");
            responseListener.onAcknowledgePurchaseResponse(BillingResults.fromResponse(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token."));
            return;
        }
        Future<Object> future = runWithTimeout(() -> {
            BillingResult result;
            try {
                result = BillingResults.fromResponse(service.acknowledgePurchase(context.getPackageName(), params.purchaseToken), "");
            } catch (Exception e) {
                zzb.zzl(TAG, "Error acknowledge purchase!", e);
                result = BillingResults.ERROR;
            }
            responseListener.onAcknowledgePurchaseResponse(result);
            return null;
        }, 30000L, () -> responseListener.onAcknowledgePurchaseResponse(BillingResults.TIMEOUT), executor);
        if (future == null) {
            responseListener.onAcknowledgePurchaseResponse(BillingResults.ERROR);
        }
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        if (!isReady()) {
            responseListener.onConsumeResponse(BillingResults.NOT_READY, params.purchaseToken);
            return;
        }
        Future<Object> future = runWithTimeout(() -> {
            BillingResult result;
            try {
                result = BillingResults.fromResponse(service.consumePurchase(context.getPackageName(), params.purchaseToken), "");
            } catch (Exception e) {
                zzb.zzl(TAG, "Error consuming purchase!", e);
                result = BillingResults.ERROR;
            }
            responseListener.onConsumeResponse(result, params.purchaseToken);
            return null;
        }, 30000L, () -> responseListener.onConsumeResponse(BillingResults.TIMEOUT, params.purchaseToken), executor);
        if (future == null) {
            responseListener.onConsumeResponse(BillingResults.ERROR, params.purchaseToken);
        }
    }

    /** The purchases in a service answer or a purchase-flow result; null when it holds none. */
    static List<Purchase> purchasesOf(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        ArrayList<String> data = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        if (data == null) {
            return null;
        }
        ArrayList<Purchase> purchases = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            try {
                purchases.add(new Purchase(data.get(i), signatures != null && i < signatures.size() ? signatures.get(i) : ""));
            } catch (Exception e) {
                zzb.zzl(TAG, "Got an exception trying to decode the purchase!", e);
                return null;
            }
        }
        return purchases;
    }

    /** Receives the result that ProxyBillingActivity broadcasts at the end of a purchase flow. */
    public static final class PurchasesReceiver extends BroadcastReceiver {
        private final Context context;
        private final PurchasesUpdatedListener listener;
        private boolean registered;

        PurchasesReceiver(Context context, PurchasesUpdatedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        void register() {
            if (!registered) {
                LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(ProxyBillingActivity.ACTION_PURCHASES_UPDATED));
                registered = true;
            }
        }

        public void release() {
            if (registered) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                registered = false;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            BillingResult result = zzb.zze(intent, TAG);
            listener.onPurchasesUpdated(result, purchasesOf(intent.getExtras()));
        }
    }
}
