/*
 * Starts Google Play purchase flows for a product picked on a BillingActivity. redraftBillingFlow
 * checks that the product is in the PurchaseStore product list, that the billing client is ready
 * and that the user does not already own the product, and works out which owned subscription, if
 * any, is being replaced. It then calls launchBillingFlow with cached ProductDetails, or launches
 * a RedraftTask on the main-thread scope and keeps its Job in refreshJob so
 * cancelProductDetailsRefresh can stop it. launchBillingFlow picks an offer token, builds and
 * validates the purchase parameters and asks the shared Play billing client for a buy intent,
 * recording each failure as a BillingResult on the client and its event logger. A non-zero
 * response code ends in a generic error toast on the activity held by the request builder, while
 * malformed parameters throw IllegalArgumentException instead.
 */
package app.billing;

import analytics.Analytics;
import kotlinx.coroutines.CoroutineDispatcher;
import app.billing2.PurchaseStore;
import app.callbacks.ListenerAdapter;
import app.callbacks.StayManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import app.requests.BillingLogSink;
import request.ProductRequestBuilder;
import app.result.ui.ResultUtils;
import com.android.billingclient.api.BillingResult;
import app.version.BillingResults;
import app.version.BillingTask;
import app.version.BuyIntentTask;
import app.version.EventLogger;
import app.version.FlowRequest;
import app.version.LoggingEvents;
import app.version.OldPurchaseParams;
import app.version.PlayBillingClient;
import app.version.PricingPhase;
import com.android.billingclient.api.ProductDetails;
import app.version.ProductDetailsParams;
import app.version.PurchaseUpdateBuilder;
import app.version.SubscriptionOffer;
import app.version.VersionUtils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import qrcode.reader.barcode.scanner.deal.Deal$draftBillingFlow$1;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzaa;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgh;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.billing.BillingActivity;

/**
 * Has only static fields and static methods and is not instantiated in this code, so all callers
 * share the same refresh job and coroutine scope.
 */
public abstract class BillingFlowLauncher {
    public static boolean initialized;
    public static Context appContext;
    /**
     * Job of the latest product-details refresh started by redraftBillingFlow. Each new launch
     * overwrites it, and cancelProductDetailsRefresh acts on it only while it is still active.
     */
    public static Job refreshJob;
    public static final CoroutineDispatcher coroutineDispatcher;
    /**
     * Scope bound to the main dispatcher, so the refresh task launched from redraftBillingFlow
     * starts on the UI thread. The scope as a whole is never cancelled here; stopping a refresh
     * goes through refreshJob.
     */
    public static final CoroutineScope coroutineScope;

    static {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        coroutineDispatcher = Dispatchers.getIO();
        coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
    }

    /**
     * Cancels the pending refresh if there is one and logs the reason. A finished or never-started
     * job is left alone and nothing is logged. Passing a null cause makes the coroutine library
     * supply a default CancellationException.
     */
    public static void cancelProductDetailsRefresh(String reason) {
        Job job = refreshJob;
        if (job != null && job.isActive()) {
            job.cancel((CancellationException) null);
            Analytics.debug("Product details refresh job canceled for:".concat(reason));
        }
    }

    /**
     * Resolves an offer token and builds a one-product purchase request for productDetails. When
     * an owned purchase of oldProductId is found, the request is built as a replacement of that
     * purchase. It then starts the Play purchase screen from the BillingActivity in
     * requestBuilder. Nothing is returned: the outcome goes to Analytics, to the BillingResult
     * stored on the billing client and, for any non-zero code, to an error toast. Parameter checks
     * throw IllegalArgumentException rather than toasting.
     */
    public static void launchBillingFlow(String productId, String offerToken, String oldProductId, ProductDetails productDetails, ProductRequestBuilder requestBuilder) {
        Intrinsics.checkNotNullParameter(productDetails, "productDetails");
        String selectedOfferToken;
        // A token passed in by the caller wins. Otherwise the cheapest offer is chosen from the
        // product's subscription offers, if it has any.
        if (offerToken != null) {
            selectedOfferToken = offerToken;
        } else {
            ArrayList offers = productDetails.subscriptionOfferDetails;
            if (offers != null && !offers.isEmpty()) {
                // No offer given: take the offer whose pricing phase has the lowest price
                Iterator offerIterator = offers.iterator();
                // Every pricing phase of every offer is compared. Example: offer A has phases of 0
                // and 4990000 micros and offer B has a single phase of 1990000 micros, so A is
                // chosen with lowestPrice 0. The test is strictly less-than, so on a tie the
                // earlier offer keeps the slot.
                long lowestPrice = Long.MAX_VALUE;
                selectedOfferToken = null;
                while (offerIterator.hasNext()) {
                    SubscriptionOffer offer = (SubscriptionOffer) offerIterator.next();
                    ArrayList pricingPhaseList = (ArrayList) offer.pricingPhases.pricingPhaseList;
                    Intrinsics.checkNotNullExpressionValue(pricingPhaseList, "offer.pricingPhases.pricingPhaseList");
                    for (PricingPhase phase : (ArrayList<PricingPhase>) pricingPhaseList) {
                        long price = phase.priceAmountMicros;
                        if (price < lowestPrice) {
                            selectedOfferToken = offer.offerToken;
                            lowestPrice = price;
                        }
                    }
                }
            } else {
                // Products without a subscription offer list, such as one-time products, leave the
                // token null here.
                selectedOfferToken = null;
            }
        }
        // The list from PurchaseStore.getProducts() is treated as the subscription products. Such
        // a product with no offer token stops here with a warning and an error toast, before any
        // parameters are built.
        if (((List) PurchaseStore.getProducts().target).contains(productId) && selectedOfferToken == null) {
            Analytics.warning("Offer token not found for sub product: " + productId);
            Context context = (BillingActivity) requestBuilder.target;
            Toast.makeText(context, context.getString(R.string.billing_error_toast), Toast.LENGTH_LONG).show();
            return;
        }
        // StayManager(2) is used as a pair: first holds the ProductDetails and second the offer
        // token, and ProductDetailsParams is later built from that pair.
        StayManager callbacksManager = new StayManager(2);
        callbacksManager.first = productDetails;
        // The one-time offer token is stored first. It is then overwritten whenever
        // selectedOfferToken is non-null, so a product that has both kinds of offer is bought with
        // the subscription offer.
        if (productDetails.getOneTimeOffer() != null) {
            productDetails.getOneTimeOffer().getClass();
            String oneTimeOfferToken = productDetails.getOneTimeOffer().offerToken;
            if (oneTimeOfferToken != null) {
                callbacksManager.second = oneTimeOfferToken;
            }
        }
        if (selectedOfferToken != null) {
            callbacksManager.second = selectedOfferToken;
        }
        // These calls carry messages saying that ProductDetails is required and that products with
        // subscription offers need an offer token. Both run before ProductDetailsParams is built
        // from the pair.
        zzaa.zzc((ProductDetails) callbacksManager.first, "ProductDetails is required for constructing ProductDetailsParams.");
        if (((ProductDetails) callbacksManager.first).subscriptionOfferDetails != null) {
            zzaa.zzc((String) callbacksManager.second, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }
        // paramsList is built from the single ProductDetailsParams and copied into
        // productParamsList, which the checks below validate and the request later carries.
        List paramsList = VersionUtils.singleton(new ProductDetailsParams(callbacksManager));
        // Defaults for a plain purchase: no old purchase token and both modes set to 0. They are
        // replaced only when an owned purchase of oldProductId is found.
        PurchaseUpdateBuilder updateBuilder = new PurchaseUpdateBuilder();
        updateBuilder.replacementMode = 0;
        updateBuilder.prorationMode = 0;
        updateBuilder.enabled = true;
        ArrayList productParamsList = new ArrayList<>(paramsList);
        // Scans purchases newest-first, walking backwards from the end, for one whose purchase state
        // is 1 and whose first product is oldProductId. If none matches, the flow goes on as a
        // plain purchase with the default builder.
        if (oldProductId != null && !oldProductId.equals(productId)) {
            CopyOnWriteArrayList purchases = PurchaseStore.purchasedProducts;
            Intrinsics.checkNotNullParameter(purchases, "purchases");
            ListIterator purchaseIterator = purchases.listIterator(purchases.size());
            Object found;
            Purchase candidate;
            do {
                if (!purchaseIterator.hasPrevious()) {
                    found = null;
                    break;
                }
                found = purchaseIterator.previous();
                candidate = (Purchase) found;
            } while (candidate.getPurchaseState() != 1 || !Intrinsics.areEqual(CollectionsKt.firstOrNull(candidate.getProducts()), oldProductId));
            Purchase oldPurchase = (Purchase) found;
            if (oldPurchase != null) {
                String purchaseToken = oldPurchase.getPurchaseToken();
                // Both TextUtils checks here receive null for the second argument, so
                // hasOldPurchaseInfo depends only on purchaseToken and hasExternalTransactionId is
                // false. A matched purchase with an empty token therefore throws the "must be
                // provided" IllegalArgumentException.
                boolean hasOldPurchaseInfo = !(TextUtils.isEmpty(purchaseToken) && TextUtils.isEmpty(null));
                boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                if (hasOldPurchaseInfo && hasExternalTransactionId) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                if (!hasOldPurchaseInfo && !hasExternalTransactionId) {
                    throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                }
                OldPurchaseParams oldPurchaseParams = new OldPurchaseParams();
                oldPurchaseParams.purchaseToken = purchaseToken;
                oldPurchaseParams.replacementMode = 0;
                oldPurchaseParams.prorationMode = 0;
                oldPurchaseParams.externalTransactionId = null;
                // The old purchase token is copied into a fresh builder with both modes at 0. Its
                // build() becomes flowRequest.oldPurchase below, which is how the token reaches
                // the buy request bundle.
                updateBuilder = new PurchaseUpdateBuilder();
                updateBuilder.oldPurchaseToken = (String) oldPurchaseParams.purchaseToken;
                updateBuilder.replacementMode = oldPurchaseParams.replacementMode;
                updateBuilder.prorationMode = oldPurchaseParams.prorationMode;
                updateBuilder.oldExternalTransactionId = (String) oldPurchaseParams.externalTransactionId;
            }
        }
        // The list must be non-empty and must not contain null. Every item after the first must
        // share the first item's product type unless it is play_pass_subs. With the single item
        // built above, the loop only checks that item.
        boolean hasProducts = !productParamsList.isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        ProductDetailsParams firstParams = (ProductDetailsParams) productParamsList.get(0);
        for (int i = 0; i < productParamsList.size(); i++) {
            ProductDetailsParams params = (ProductDetailsParams) productParamsList.get(i);
            if (params == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if (i != 0) {
                ProductDetails details = params.productDetails;
                if (!details.productType.equals(firstParams.productDetails.productType) && !details.productType.equals("play_pass_subs")) {
                    throw new IllegalArgumentException("All products should have same ProductType.");
                }
            }
        }
        // Package names are read from each product's JSON with optString. The comparison is
        // skipped when either the first or the current product is play_pass_subs, and any mismatch
        // throws.
        String packageName = firstParams.productDetails.json.optString("packageName");
        for (ProductDetailsParams params : (ArrayList<ProductDetailsParams>) productParamsList) {
            if (!firstParams.productDetails.productType.equals("play_pass_subs") && !params.productDetails.productType.equals("play_pass_subs")
                    && !packageName.equals(params.productDetails.json.optString("packageName"))) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }
        // hasPackageName is true when the first product's JSON has a non-empty packageName. That
        // flag alone is enough to require extra-params support from the client in the checks
        // below.
        FlowRequest flowRequest = new FlowRequest();
        flowRequest.hasPackageName = hasProducts && !((ProductDetailsParams) productParamsList.get(0)).productDetails.json.optString("packageName").isEmpty();
        flowRequest.accountId = null;
        flowRequest.obfuscatedProfileId = null;
        // build() turns the update builder into the OldPurchaseParams from which the launch reads
        // the old token, both modes and the external transaction id.
        flowRequest.oldPurchase = updateBuilder.build();
        // skuList starts empty and nothing adds to it, so the skuList copy below is empty and the
        // bundle is filled from productParams.
        flowRequest.skuList = new ArrayList<>();
        flowRequest.personalizedOffer = false;
        flowRequest.productParams = zzai.zzj(productParamsList);
        // The activity comes from the request builder's target. It is the parent of the purchase
        // screen, the source of the PROXY_PACKAGE extra and, in the error toast, the context.
        Activity activity = (BillingActivity) requestBuilder.target;
        Intrinsics.checkNotNullParameter(activity, "activity");
        BillingManager billingManager = BillingManager.INSTANCE;
        // The shared client from BillingManager.INSTANCE. Every result set with setBillingResult
        // below goes onto this one object.
        PlayBillingClient client = (PlayBillingClient) billingManager.getBillingClient();
        BillingResult billingResult;
        // Labelled block. Each path out of it assigns billingResult: failures leave through break
        // launch or by falling out of an else branch, and success reaches the SUCCESS assignment
        // at its end. The code after the block therefore reads exactly one result.
        launch: {
            // A service connection and a service object are both needed. Without them the result
            // is NOT_READY, which is logged here but not stored on the client, unlike the other
            // failures.
            if (client.serviceConnection != null && client.service != null) {
                // Connected but not ready yields ERROR, logged and stored on the client.
                if (!client.isServiceReady()) {
                    EventLogger logger = client.eventLogger;
                    billingResult = BillingResults.ERROR;
                    zzgh event = LoggingEvents.buildEvent(2, 2, billingResult);
                    ((BillingLogSink) logger).log(event);
                    client.setBillingResult(billingResult);
                } else {
                    ArrayList skuList = new ArrayList<>();
                    skuList.addAll(flowRequest.skuList);
                    List productParams = flowRequest.productParams;
                    ResultUtils.requireNull(zzan.zza(skuList, null));
                    // The ProductDetailsParams returned here supplies the product id and type
                    // passed to both task kinds. Any further products travel only inside the
                    // bundle.
                    ProductDetailsParams firstProductParams = (ProductDetailsParams) zzan.zza(productParams, null);
                    ProductDetails firstProduct = firstProductParams.productDetails;
                    String productIdToBuy = firstProduct.productId;
                    String productType = firstProduct.productType;
                    // Capability checks run in a fixed order: subscriptions, extra params,
                    // multiple items, then ProductDetails support. The first unsupported feature
                    // decides the result, and each has its own logged event.
                    if (productType.equals("subs") && !client.subscriptionsSupported) {
                        zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                        EventLogger logger = client.eventLogger;
                        billingResult = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
                        zzgh event = LoggingEvents.buildEvent(9, 2, billingResult);
                        ((BillingLogSink) logger).log(event);
                        client.setBillingResult(billingResult);
                    } else {
                        OldPurchaseParams oldPurchase;
                        // Any non-default request field needs extra-params support: an account or
                        // profile id, an external transaction id, a non-zero replacement or
                        // proration mode, a package name in the product JSON, or a personalized
                        // offer. The assignment to oldPurchase inside the condition runs only when
                        // both id tests are false, because || short-circuits.
                        if ((flowRequest.accountId != null || flowRequest.obfuscatedProfileId != null
                                || (String) (oldPurchase = flowRequest.oldPurchase).externalTransactionId != null || oldPurchase.replacementMode != 0
                                || oldPurchase.prorationMode != 0 || flowRequest.hasPackageName || flowRequest.personalizedOffer) && !client.extraParamsSupported) {
                            zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                            EventLogger logger = client.eventLogger;
                            billingResult = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED;
                            zzgh event = LoggingEvents.buildEvent(18, 2, billingResult);
                            ((BillingLogSink) logger).log(event);
                            client.setBillingResult(billingResult);
                        } else if (skuList.size() > 1 && !client.multiItemSupported) {
                            zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                            EventLogger logger = client.eventLogger;
                            billingResult = BillingResults.MULTI_ITEM_NOT_SUPPORTED;
                            zzgh event = LoggingEvents.buildEvent(19, 2, billingResult);
                            ((BillingLogSink) logger).log(event);
                            client.setBillingResult(billingResult);
                        } else if (!productParams.isEmpty() && !client.productDetailsSupported) {
                            zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            EventLogger logger = client.eventLogger;
                            billingResult = BillingResults.PRODUCT_DETAILS_NOT_SUPPORTED;
                            zzgh event = LoggingEvents.buildEvent(20, 2, billingResult);
                            ((BillingLogSink) logger).log(event);
                            client.setBillingResult(billingResult);
                        } else {
                            Future future;
                            int failureEvent;
                            // Clients with extra-params support get a full parameter bundle sent
                            // through a BuyIntentTask. Others get a BillingTask that carries only
                            // the product id and type. Both run on the client executor with a 5000
                            // ms limit, and failureEvent records which path ran so it can be
                            // logged for a null response.
                            if (client.extraParamsSupported) {
                                boolean pendingPurchases = client.pendingPurchasesEnabled;
                                boolean alternativeBilling = client.alternativeBillingEnabled;
                                String libraryVersion = client.libraryVersion;
                                Bundle bundle = new Bundle();
                                bundle.putString("playBillingLibraryVersion", libraryVersion);
                                OldPurchaseParams oldPurchaseParams = flowRequest.oldPurchase;
                                int prorationMode = oldPurchaseParams.prorationMode;
                                // Proration mode takes precedence, and replacement mode is written
                                // under the same prorationMode key only when proration mode is 0.
                                // Example: proration 0 and replacement 2 give prorationMode=2;
                                // both 0 add no key, which is the case in this flow.
                                if (prorationMode != 0) {
                                    bundle.putInt("prorationMode", prorationMode);
                                } else {
                                    int replacementMode = oldPurchaseParams.replacementMode;
                                    if (replacementMode != 0) {
                                        bundle.putInt("prorationMode", replacementMode);
                                    }
                                }
                                if (!TextUtils.isEmpty(flowRequest.accountId)) {
                                    bundle.putString("accountId", flowRequest.accountId);
                                }
                                if (!TextUtils.isEmpty(flowRequest.obfuscatedProfileId)) {
                                    bundle.putString("obfuscatedProfileId", flowRequest.obfuscatedProfileId);
                                }
                                if (flowRequest.personalizedOffer) {
                                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                // Only the old token from a matched purchase reaches the bundle;
                                // for a plain purchase the token is unset and no key is written.
                                if (!TextUtils.isEmpty((String) flowRequest.oldPurchase.purchaseToken)) {
                                    bundle.putString("oldSkuPurchaseToken", (String) flowRequest.oldPurchase.purchaseToken);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty((String) flowRequest.oldPurchase.externalTransactionId)) {
                                    bundle.putString("originalExternalTransactionId", (String) flowRequest.oldPurchase.externalTransactionId);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null);
                                }
                                // Client-wide flags are added only when true, so a missing key
                                // means the feature is off.
                                if (pendingPurchases) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                if (alternativeBilling) {
                                    bundle.putBoolean("enableAlternativeBilling", true);
                                }
                                if (!skuList.isEmpty()) {
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    Iterator skuIterator = skuList.iterator();
                                    if (skuIterator.hasNext()) {
                                        ResultUtils.requireNull(skuIterator.next());
                                        throw null;
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (skuList.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuList.size() - 1);
                                        int size = skuList.size();
                                        if (1 < size) {
                                            ResultUtils.requireNull(skuList.get(1));
                                            throw null;
                                        }
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                } else {
                                    // Builds per-product lists. Offer id tokens get one entry per
                                    // product, with no null check. skuDetailsTokens and serialized
                                    // doc ids skip empty values. The first product is left out of
                                    // additionalSkus because the task already carries it as the
                                    // main product, so the lists are sized size minus one.
                                    ArrayList<String> additionalSkus = new ArrayList<>(productParams.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(productParams.size() - 1);
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                    for (int i = 0; i < productParams.size(); i++) {
                                        ProductDetailsParams params = (ProductDetailsParams) productParams.get(i);
                                        ProductDetails details = params.productDetails;
                                        if (!details.skuDetailsToken.isEmpty()) {
                                            skuDetailsTokens.add(details.skuDetailsToken);
                                        }
                                        offerIdTokens.add(params.offerIdToken);
                                        if (!TextUtils.isEmpty(details.serializedDocId)) {
                                            serializedDocIds.add(details.serializedDocId);
                                        }
                                        if (i > 0) {
                                            additionalSkus.add(((ProductDetailsParams) productParams.get(i)).productDetails.productId);
                                            additionalSkuTypes.add(((ProductDetailsParams) productParams.get(i)).productDetails.productType);
                                        }
                                    }
                                    // This key is written on every ProductDetails path. The
                                    // offer-id support check below therefore applies to every
                                    // purchase launched through this method with extra-params
                                    // support.
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (!serializedDocIds.isEmpty()) {
                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                    }
                                    if (!additionalSkus.isEmpty()) {
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                }
                                // Clients without offer-id token support stop here with
                                // OFFER_ID_NOT_SUPPORTED, before any task is submitted.
                                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.offerIdTokenSupported) {
                                    EventLogger logger = client.eventLogger;
                                    billingResult = BillingResults.OFFER_ID_NOT_SUPPORTED;
                                    zzgh event = LoggingEvents.buildEvent(21, 2, billingResult);
                                    ((BillingLogSink) logger).log(event);
                                    client.setBillingResult(billingResult);
                                    break launch;
                                }
                                boolean hasSkuPackageName;
                                // hasSkuPackageName feeds the request version choice below, and
                                // the same package name goes into the bundle.
                                if (!TextUtils.isEmpty(firstProductParams.productDetails.json.optString("packageName"))) {
                                    bundle.putString("skuPackageName", firstProductParams.productDetails.json.optString("packageName"));
                                    hasSkuPackageName = true;
                                } else {
                                    hasSkuPackageName = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null);
                                }
                                // If the activity was started with a PROXY_PACKAGE extra, that
                                // package and its installed versionName are forwarded. An
                                // uninstalled package is sent as "package not found" instead of
                                // failing the launch, and a null intent is only logged.
                                Intent intent = activity.getIntent();
                                if (intent == null) {
                                    zzb.zzk("BillingClient", "Activity's intent is null.");
                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                    bundle.putString("proxyPackage", proxyPackage);
                                    try {
                                        bundle.putString("proxyPackageVersion",
                                                client.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        bundle.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // Chooses the request version: 17 for ProductDetails purchases,
                                // else 15 with subscription-package support and a package name,
                                // else 9 when pending purchases are on, else 6. Here productParams
                                // is non-empty and productDetailsSupported was already required
                                // above, so this path picks 17.
                                int requestVersion = client.productDetailsSupported && !productParams.isEmpty() ? 17
                                        : client.subscriptionPackageSupported && hasSkuPackageName ? 15
                                        : client.pendingPurchasesEnabled ? 9 : 6;
                                // The task runs on client.executor with a 5000 ms limit. A null
                                // future is caught at the top of the try block and reported as
                                // ERROR with its own event.
                                future = client.runWithTimeout(new BuyIntentTask(client, requestVersion, productIdToBuy, productType, flowRequest, bundle), 5000L, null,
                                        client.executor);
                                failureEvent = 78;
                            } else {
                                future = client.runWithTimeout(new BillingTask(client, productIdToBuy, productType, 3), 5000L, null, client.executor);
                                failureEvent = 80;
                            }
                            try {
                                if (future == null) {
                                    EventLogger logger = client.eventLogger;
                                    BillingResult errorResult = BillingResults.ERROR;
                                    zzgh event = LoggingEvents.buildEvent(25, 2, errorResult);
                                    ((BillingLogSink) logger).log(event);
                                    client.setBillingResult(errorResult);
                                    billingResult = errorResult;
                                    break launch;
                                }
                                // Blocks the calling thread for up to 5000 ms waiting for the
                                // response bundle. A timeout or cancellation maps to TIMEOUT, and
                                // any other exception maps to ERROR.
                                Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int responseCode = zzb.zzb(response, "BillingClient");
                                String debugMessage = zzb.zzg(response, "BillingClient");
                                // A non-zero code becomes a BillingResult carrying the response's
                                // debug message. The logged event is 23 when a bundle came back
                                // and failureEvent when it is null.
                                if (responseCode != 0) {
                                    zzb.zzk("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                    BillingResult errorResult = BillingResults.fromResponse(responseCode, debugMessage);
                                    EventLogger logger = client.eventLogger;
                                    zzgh event = LoggingEvents.buildEvent(response != null ? 23 : failureEvent, 2, errorResult);
                                    ((BillingLogSink) logger).log(event);
                                    client.setBillingResult(errorResult);
                                    billingResult = errorResult;
                                    break launch;
                                }
                                // On success the PendingIntent under BUY_INTENT is handed to
                                // ProxyBillingActivity, which is started from the caller's
                                // activity. The method reports SUCCESS as soon as that activity is
                                // started.
                                Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
                                buyIntent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                activity.startActivity(buyIntent);
                            } catch (TimeoutException | CancellationException e) {
                                zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                EventLogger logger = client.eventLogger;
                                billingResult = BillingResults.TIMEOUT;
                                zzgh event = LoggingEvents.buildEvent(4, 2, billingResult);
                                ((BillingLogSink) logger).log(event);
                                client.setBillingResult(billingResult);
                                break launch;
                            } catch (Exception e) {
                                zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                EventLogger logger = client.eventLogger;
                                billingResult = BillingResults.ERROR;
                                zzgh event = LoggingEvents.buildEvent(5, 2, billingResult);
                                ((BillingLogSink) logger).log(event);
                                client.setBillingResult(billingResult);
                                break launch;
                            }
                            billingResult = BillingResults.SUCCESS;
                        }
                    }
                }
            } else {
                EventLogger logger = client.eventLogger;
                billingResult = BillingResults.NOT_READY;
                zzgh event = LoggingEvents.buildEvent(12, 2, billingResult);
                ((BillingLogSink) logger).log(event);
            }
        }
        // Every path out of the labelled block has set billingResult by this point.
        Intrinsics.checkNotNullExpressionValue(billingResult, "BillingCore.billingClien\u2026ingFlow(activity, params)");
        int resultCode = billingResult.responseCode;
        String resultMessage = billingResult.debugMessage;
        Intrinsics.checkNotNullExpressionValue(resultMessage, "billingResult.debugMessage");
        Analytics.debug("Launch billing flow: " + resultCode + " " + resultMessage);
        // Only response code 0 counts as success. Every other code, including unsupported
        // features, timeouts and NOT_READY, shows the same generic error toast.
        if (billingResult.responseCode != 0) {
            Context errorContext = (BillingActivity) requestBuilder.target;
            Toast.makeText(errorContext, errorContext.getString(R.string.billing_error_toast), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Entry point for buying productId. It throws IllegalStateException when the product is not in
     * the PurchaseStore list, and cancels any pending refresh job before going on. A client that
     * is not ready, or a product the user already owns, ends with an error toast. Otherwise it
     * launches the flow from cached details, or starts a refresh task when the details are
     * missing.
     */
    public static void redraftBillingFlow(String productId, LifecycleOwner lifecycleOwner, ProductRequestBuilder draftCallback) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(draftCallback, "draftCallback");
        ListenerAdapter catalog = PurchaseStore.getProducts();
        EmptyList emptyList = EmptyList.INSTANCE;
        // Appending empty lists before and after the catalog leaves it unchanged, so this is a
        // plain membership test on the list from PurchaseStore.getProducts().
        if (!CollectionsKt.plus(CollectionsKt.plus(emptyList, (Iterable) (List) catalog.target), emptyList).contains(productId)) {
            throw new IllegalStateException(productId.concat(" is not an available product"));
        }
        // Checked against the same list as above, so it is true for any productId that got past
        // that check.
        boolean isSubscription = ((List) PurchaseStore.getProducts().target).contains(productId);
        cancelProductDetailsRefresh("Redrafting billing flow");
        BillingManager billingManager = BillingManager.INSTANCE;
        boolean isReady = billingManager.isReady();
        Context context = (BillingActivity) draftCallback.target;
        if (!isReady) {
            Analytics.warning("Billing client not ready");
            Toast.makeText(context, context.getString(R.string.billing_error_toast), Toast.LENGTH_LONG).show();
            return;
        }
        // The lifecycle observer is registered only after the readiness check, so a client that is
        // not ready leaves the caller's lifecycle untouched.
        lifecycleOwner.getLifecycle().addObserver(new Deal$draftBillingFlow$1());
        // Subscriptions the user currently owns
        ArrayList ownedSubscriptions = new ArrayList<>();
        // For each listed product, purchases are scanned newest-first for one in state 1 whose
        // first product id matches. ownedSubscriptions keeps list order, not purchase order, and
        // holds each product at most once.
        Iterator productIterator = CollectionsKt.plus((Collection) (List) PurchaseStore.getProducts().target, emptyList).iterator();
        while (productIterator.hasNext()) {
            Object owned = null;
            String subscriptionId = (String) productIterator.next();
            CopyOnWriteArrayList purchases = PurchaseStore.purchasedProducts;
            Intrinsics.checkNotNullParameter(purchases, "purchases");
            Intrinsics.checkNotNullParameter(subscriptionId, "product");
            ListIterator purchaseIterator = purchases.listIterator(purchases.size());
            while (purchaseIterator.hasPrevious()) {
                Object previous = purchaseIterator.previous();
                Purchase purchase = (Purchase) previous;
                if (purchase.getPurchaseState() == 1 && Intrinsics.areEqual(CollectionsKt.firstOrNull(purchase.getProducts()), subscriptionId)) {
                    owned = previous;
                    break;
                }
            }
            if (owned != null) {
                ownedSubscriptions.add(subscriptionId);
            }
        }
        String currentSubscription;
        if (isSubscription) {
            // With several owned subscriptions, the first in list order counts as the current one.
            currentSubscription = (String) CollectionsKt.firstOrNull(ownedSubscriptions);
        } else {
            currentSubscription = null;
        }
        CopyOnWriteArrayList purchases = PurchaseStore.purchasedProducts;
        Intrinsics.checkNotNullParameter(purchases, "purchases");
        // The same newest-first scan, now for productId itself. A state-1 match means the user
        // already owns the requested product.
        ListIterator purchaseIterator = purchases.listIterator(purchases.size());
        Object found;
        Purchase candidate;
        do {
            if (!purchaseIterator.hasPrevious()) {
                found = null;
                break;
            }
            found = purchaseIterator.previous();
            candidate = (Purchase) found;
        } while (candidate.getPurchaseState() != 1 || !Intrinsics.areEqual(CollectionsKt.firstOrNull(candidate.getProducts()), productId));
        // Owning the requested product blocks the purchase with an error log and toast, and no
        // flow is launched.
        if (found != null) {
            Analytics.error("Attempting to buy an already owned product: ".concat(productId));
            Toast.makeText(context, context.getString(R.string.billing_error_toast), Toast.LENGTH_LONG).show();
        } else {
            String oldProductId = null;
            // The scan for currentSubscription confirms that it is owned before it is passed on as
            // oldProductId. launchBillingFlow then looks up that purchase's token and builds the
            // request as a replacement.
            if (((List) PurchaseStore.getProducts().target).contains(productId) && currentSubscription != null) {
                Intrinsics.checkNotNullParameter(purchases, "purchases");
                ListIterator currentIterator = purchases.listIterator(purchases.size());
                Object current = null;
                while (currentIterator.hasPrevious()) {
                    Object previous = currentIterator.previous();
                    Purchase purchase = (Purchase) previous;
                    if (purchase.getPurchaseState() == 1 && Intrinsics.areEqual(CollectionsKt.firstOrNull(purchase.getProducts()), currentSubscription)) {
                        current = previous;
                        break;
                    }
                }
                if (current != null) {
                    oldProductId = currentSubscription;
                }
            }
            // Picks a log line. Example: with monthly owned and yearly requested, it logs
            // "Subscription changing from monthly to yearly"; with nothing owned it logs "Regular
            // purchase: yearly".
            Analytics.debug(currentSubscription == null ? "Regular purchase: ".concat(productId)
                    : productId.equals(currentSubscription) ? "Re-subscribe: ".concat(productId)
                    : "Subscription changing from " + currentSubscription + " to " + productId);
            // Cached details launch at once with a null offer token, so launchBillingFlow picks
            // the cheapest offer. Otherwise a RedraftTask carrying productId, oldProductId and
            // draftCallback is launched on the main scope, and its Job is kept in refreshJob so a
            // later call can cancel it.
            ProductDetails productDetails = (ProductDetails) PurchaseStore.productCache.get(productId);
            if (productDetails != null) {
                launchBillingFlow(productId, null, oldProductId, productDetails, draftCallback);
            } else {
                Analytics.error("Product not found.Try refreshing...");
                RedraftTask task = new RedraftTask(productId, null, oldProductId, draftCallback, null);
                refreshJob = BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
            }
        }
    }
}
