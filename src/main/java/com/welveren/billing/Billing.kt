/*
 * Tracks whether the user holds an active subscription by driving a Play Billing client held in
 * billingClient and reacting to its callbacks. When the service connects, hn03jk requests product
 * details and then the owned "subs" purchases; their results come back through hn04jk and hn02jk,
 * while purchase updates arrive through hn01jk. Every purchase list goes through handlePurchases,
 * which requests acknowledgement for unacknowledged purchases and derives the subscribed flag from
 * availableSkus minus deprecatedSkus. That flag is posted to LiveData and saved to shared
 * preferences, and error listeners are notified on the main thread.
 */
package com.welveren.billing

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import callback.PurchaseAcknowledgeCallback
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.zxa01
import com.google.android.gms.internal.play_billing.zza
import com.google.android.gms.internal.play_billing.zzp
import events.BillingEventListener
import f.b_2
import f.f_2
import f.i_2
import f.l_2
import f.m_2
import f.n_2
import f.zxa010
import f.zxa02
import f.zxa04
import f.zxa07
import f.zxa08
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The singleton implements all four callback interfaces, so it passes itself as `this` to each
 * request and receives the results. app, billingClient, availableSkus and deprecatedSkus are
 * lateinit and must be assigned before any query or callback runs, or access throws
 * UninitializedPropertyAccessException.
 */
@SuppressLint("StaticFieldLeak")
object Billing : zxa08,
                 zxa07,
                 zxa02,
                 zxa010 {
    //region #### Vars and initialization ####

    lateinit var app: Application
    /**
     * The scope is built on first use; SupervisorJob keeps one failing listener coroutine from
     * cancelling the others, and Dispatchers.Main runs listener calls on the main thread.
     */
    private val billingClientLazy: Lazy<CoroutineScope> = lazy {
        CoroutineScope(SupervisorJob()
            .plus(Dispatchers.Main))
    }
    lateinit var billingClient: zxa01
    var listener: BillingEventListener? = null

    lateinit var deprecatedSkus: List<String>
    lateinit var availableSkus: List<String>
    private val acknowledgeListeners = lazy { ArrayList<PurchaseAcknowledgedListener>() }
    private val errorListeners = lazy { ArrayList<BillingErrorListener>() }

    /**
     * Ends the billing connection when the owner is destroyed
     * and queries the purchases again whenever it starts.
     */
    class MainEntranceObserver : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            // Teardown runs only while the client reports it is ready.
            if (billingClient.hn01jk()) {
                val client = billingClient as com.android.billingclient.api.zxa02
                try {
                    client.hn04jk.hn07jk()
                    if (client.hn08jk != null) {
                        val connection = client.hn08jk
                        // The connection fields are changed under the lock on hn05jk, so other
                        // code that holds that lock never sees hn07jk cleared while hn06jk is
                        // still unset.
                        synchronized(connection.hn05jk) {
                            connection.hn07jk = null
                            connection.hn06jk = true
                        }
                    }
                    // The service is unbound only when both the connection and hn07jk are still
                    // set; the connection reference is then dropped so the same connection is not
                    // unbound twice.
                    if (client.hn08jk != null && client.hn07jk != null) {
                        zza.zzj("BillingClient", "Unbinding from service.")
                        client.hn06jk.unbindService(client.hn08jk)
                        client.hn08jk = null
                    }
                    client.hn07jk = null
                    // The executor is shut down with shutdownNow and then cleared, so a later
                    // check finds no executor.
                    val executor = client.h
                    if (executor != null) {
                        executor.shutdownNow()
                        client.h = null
                    }
                } catch (e: Exception) {
                    // Exceptions are logged and swallowed; the finally block still marks the
                    // connection closed, even when a step above failed.
                    zza.zzk(
                        "BillingClient",
                        "There was an exception while ending connection: " + e.toString()
                    )
                } finally {
                    // Connection state: closed
                    client.hn01jk = 3
                }
            }
        }

        /**
         * Each start of the owner re-reads owned purchases, so the subscribed flag follows changes
         * made outside the app.
         */
        override fun onStart(owner: LifecycleOwner) {
            queryPurchases()
        }
    }

    fun getScope() = billingClientLazy.value

    //endregion #### Vars and initialization ####

    //region #### Listeners and query information ####
    // [Billing.PurchaseAcknowledgedListener] is used to monitor the purchase of individual productIds
    interface PurchaseAcknowledgedListener {
        /**
         * Implementations receive a Purchase; the listeners are held in acknowledgeListeners.
         */
        fun onPurchaseAcknowledged(purchase: Purchase)
    }

    /**
     * On destroy this removes only null entries from errorListeners; registered listeners stay in
     * the list.
     */
    class BillingFlowErrorObserver : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            (errorListeners.value as MutableList<BillingErrorListener?>).remove(null)
        }
    }

    /**
     * Called on the main thread through getScope; neither method receives the response code.
     */
    interface BillingErrorListener {
        fun onPurchaseError()
        fun onSkuDetailsError()
    }

    fun addPurchaseAcknowledgeListener(
        acknowledgeListener: PurchaseAcknowledgedListener,
        owner: LifecycleOwner,
    ) {
        // The listener stays registered until the owner is destroyed. If the same instance is
        // added twice, each destroy removes one occurrence.
        acknowledgeListeners.value.add(acknowledgeListener)
        owner.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                acknowledgeListeners.value.remove(acknowledgeListener)
            }
        })
    }

    /**
     * The code argument is not forwarded; every error listener gets the same onPurchaseError call.
     */
    private fun onPurchaseError(code: Int) {
        getScope().launch {
            for (eventListener in errorListeners.value) {
                eventListener.onPurchaseError()
            }
        }
    }

    private fun onSkuDetailsError(code: Int) {
        getScope().launch {
            for (eventListener in errorListeners.value) {
                eventListener.onSkuDetailsError()
            }
        }
    }
    //endregion #### Listeners and query information ####

    //region #### Subscription status processing ####

    private val subscribedLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val purchasesLiveData = MutableLiveData<List<Purchase>>()
    private val skuDetailsLiveData = MutableLiveData<Map<String, SkuDetails>>()

    /**
     * The LiveData holds no value until handlePurchases has posted one, so until then the last
     * saved preference is returned, or false if none was ever saved. Because postValue is
     * delivered later on the main thread, the preference can be newer than the LiveData value for
     * a short time.
     */
    fun isSubscribed(): Boolean {
        return subscribedLiveData.value
            ?: preferences.getBoolean("pref_key_subscribed", false)
    }

    private fun handlePurchases(purchases: List<Purchase>?) {
        purchasesLiveData.postValue(purchases)
        // Acknowledge every purchase that has not been acknowledged yet
        purchases?.forEach { purchase ->
            if (!purchase.hn03jk.optBoolean("acknowledged", true)) {
                // A null token throws, which ends handlePurchases before the subscribed flag is
                // recomputed or saved.
                val purchaseToken = purchase.hn01jk()
                    ?: throw IllegalArgumentException("Purchase token must be set")
                val acknowledgeParams = f.zxa01()
                acknowledgeParams.hn01jk = purchaseToken
                val client = billingClient as com.android.billingclient.api.zxa02
                val responseListener = PurchaseAcknowledgeCallback(purchase)
                // Each guard that fails sends a fixed f_2 result to the callback instead of
                // submitting the request; the request is submitted only when the client is ready,
                // the token is non-empty and client.b is true.
                if (!client.hn01jk()) {
                    responseListener.hn01jk(f_2.b)
                } else if (TextUtils.isEmpty(acknowledgeParams.hn01jk)) {
                    zza.zzk("BillingClient", "Please provide a valid purchase token.")
                    responseListener.hn01jk(f_2.hn09jk)
                } else if (!client.b) {
                    responseListener.hn01jk(f_2.hn02jk)
                } else if (client.hn05jk(
                        m_2(client, acknowledgeParams, responseListener),
                        30000L,
                        l_2(responseListener),
                        client.hn02jk()
                    ) == null
                ) {
                    // A null return from hn05jk means the request was not scheduled, so the
                    // callback receives client.hn04jk().
                    responseListener.hn01jk(client.hn04jk())
                }
            }
        }
        purchases?.forEach { it.hn03jk.optBoolean("acknowledged", true) }
        // Example: availableSkus [a, b, c] and deprecatedSkus [b] leave [a, c]. A purchase whose
        // first entry from hn02jk() is c gives true, while one whose first entry is b gives false.
        // A null purchase list gives false, which also overwrites the saved preference. Only the
        // first entry of each purchase is compared.
        val subscribed = availableSkus
            .minus(deprecatedSkus)
            .any { availableSku ->
                purchases?.find {
                    it.hn02jk()[0] == availableSku
                } != null
            }
        subscribedLiveData.postValue(subscribed)
        preferences.edit().putBoolean("pref_key_subscribed", subscribed).apply()
    }
    //endregion #### Subscription status processing ####

    //region #### [zxa08] ####

    /**
     * In-app updates
     */
    override fun hn01jk(billingResult: zxa04, purchases: List<Purchase>?) {
        // The external listener hears every result first, before any error dispatch or purchase
        // processing.
        listener?.onPurchasesUpdated(billingResult)

        when (billingResult.hn01jk) {
            // ITEM_ALREADY_OWNED
            7 -> {
                // Only codes 7, 1 and 5 notify the error listeners; other codes skip straight to
                // handlePurchases.
                onPurchaseError(billingResult.hn01jk)
            }

            // USER_CANCELED
            1 -> {
                onPurchaseError(billingResult.hn01jk)
            }

            // DEVELOPER_ERROR
            5 -> {
                Log.e(
                    "Billing",
                    "onPurchasesUpdated: Developer error means that Google Play " +
                    "does not recognize the configuration. If you are just getting started, " +
                    "make sure you have configured the application correctly in the " +
                    "Google Play Console. The SKU product ID must match and the APK you " +
                    "are using must be signed with release keys."
                )
                onPurchaseError(billingResult.hn01jk)
            }
        }
        // Purchases are processed whatever the result code was, so an error result with null
        // purchases posts null and sets the subscribed flag to false.
        handlePurchases(purchases)
    }
    //endregion #### [zxa08] ####

    //region #### [zxa07] ####

    /**
     * Result of [queryPurchases]
     */
    override fun hn02jk(
        billingResult: zxa04,
        purchases: MutableList<Purchase>,
    ) {
        // The external listener sees the raw result before the purchases are acknowledged and the
        // subscribed flag is derived.
        listener?.onQueryPurchasesResponse(billingResult, purchases)
        handlePurchases(purchases)
    }
    //endregion #### [zxa07] ####

    //region #### [zxa02] ####

    /**
     * Service connection status
     */
    override fun hn03jk(billingResult: zxa04) {
        // Both queries run whatever billingResult reports; each one checks the client state itself
        // and reports a failure through its own callback.
        querySubscriptionDetails() // SkuDetails should be queried first
        queryPurchases()
    }

    /**
     * Nothing reconnects here, so after a disconnect queries fail their readiness checks until
     * something else connects the client again.
     */
    override fun onBillingServiceDisconnected() {
        // Do nothing
    }
    //endregion #### [zxa02] ####

    //region #### [zxa010] ####

    /**
     * Product details query
     */
    override fun hn04jk(
        billingResult: zxa04,
        skuDetailsList: MutableList<SkuDetails>?,
    ) {
        listener?.onSkuDetailsResponse(billingResult)
        val code = billingResult.hn01jk
        val debug = billingResult.hn02jk
        when (code) {
            // OK
            0 -> {
                // Example: with three available SKUs, two details that share one hn01jk() key
                // collapse into a single map entry because associateBy keeps the last one. The
                // size is then 1, so a mismatch is logged but no error is raised; only an empty
                // map raises onSkuDetailsError.
                val expectedSize = availableSkus.size

                if (skuDetailsList == null) {
                    // An empty map is posted so that observers always receive a value, even when
                    // the list is null.
                    skuDetailsLiveData.postValue(emptyMap())
                    Log.e(
                        "Billing",
                        "onSkuDetailsResponse: Expected $expectedSize, Found null SkuDetails. " +
                        "Check to see if the SKUs you requested are correctly published " +
                        "in the Google Play Console."
                    )
                    onSkuDetailsError(9527)
                } else {
                    val skuDetailsMap = skuDetailsList.associateBy {
                        it.hn01jk()
                    }
                    val actualSize = skuDetailsMap.size
                    if (actualSize != expectedSize) {
                        Log.e(
                            "Billing",
                            "onSkuDetailsResponse: Expected $expectedSize, " +
                            "Found $actualSize SkuDetails. Check to see if the SKUs you " +
                            "requested are correctly published in the Google Play Console."
                        )
                    }
                    if (actualSize == 0) {
                        onSkuDetailsError(9527)
                    }
                    // The map is posted even when its size differs from the expected size.
                    skuDetailsLiveData.postValue(skuDetailsMap)
                }
            }

            -2, // FEATURE_NOT_SUPPORTED
            -1, // SERVICE_DISCONNECTED
            -> {
                // The error groups below all log the code with its debug message and then notify
                // the error listeners; they are split only by the kind of failure.
                Log.e("Billing", "onSkuDetailsResponse: $code $debug")
                onSkuDetailsError(code)
            }

            2, // SERVICE_UNAVAILABLE
            3, // BILLING_UNAVAILABLE
            4, // ITEM_UNAVAILABLE
            5, // DEVELOPER_ERROR
            6, // ERROR
            -> {
                Log.e("Billing", "onSkuDetailsResponse: $code $debug")
                onSkuDetailsError(code)
            }

            7, // ITEM_ALREADY_OWNED
            8, // ITEM_NOT_OWNED
            -> {
                Log.e("Billing", "onSkuDetailsResponse: $code $debug")
                onSkuDetailsError(code)
            }

            // USER_CANCELED
            1 -> {
                // A cancel notifies the error listeners without logging.
                onSkuDetailsError(code)
            }
            else -> {
                // An unlisted code is logged with Log.wtf and still notifies the error listeners.
                Log.wtf("Billing", "onSkuDetailsResponse: $code $debug")
                onSkuDetailsError(code)
            }
        }
    }
    //endregion #### [zxa010] ####

    //region #### Query API ####

    private val preferences: SharedPreferences
        get() = app.getSharedPreferences(
            "billing_shared_prefs_name",
            Context.MODE_PRIVATE
        )

    private fun queryPurchases() {
        // This only logs; the method continues, and the readiness check below reports the failure
        // through hn02jk.
        if (!billingClient.hn01jk()) {
            Log.e("Billing", "queryPurchases: BillingClient is not ready")
        }
        val client = billingClient as com.android.billingclient.api.zxa02
        if (!client.hn01jk()) {
            // Every path through this method ends in the same hn02jk callback, which in turn runs
            // handlePurchases.
            hn02jk(f_2.b, zzp.zzg())
        } else if (TextUtils.isEmpty("subs")) {
            zza.zzk("BillingClient", "Please provide a valid SKU type.")
            hn02jk(f_2.hn06jk, zzp.zzg())
        } else if (client.hn05jk(
                com.android.billingclient.api.zxa03(client, "subs", this),
                30000L,
                b_2(this),
                client.hn02jk()
            ) == null
        ) {
            // A null return from hn05jk means the query was not scheduled, so hn02jk receives
            // client.hn04jk() instead.
            hn02jk(client.hn04jk(), zzp.zzg())
        }
    }

    private fun querySubscriptionDetails() {
        // The SKU list is copied, so the request keeps its own list apart from availableSkus.
        val skuList: ArrayList<String> = ArrayList(availableSkus)
        val skuDetailsParams = f.zxa09()
        skuDetailsParams.hn01jk = "subs"
        skuDetailsParams.hn02jk = skuList
        val client = billingClient as com.android.billingclient.api.zxa02
        // When the client is not ready, hn04jk receives a null list, which falls into the non-OK
        // branches of that method.
        if (!client.hn01jk()) {
            hn04jk(f_2.b, null)
        } else {
            val skuType = skuDetailsParams.hn01jk
            val skus = skuDetailsParams.hn02jk
            if (TextUtils.isEmpty(skuType)) {
                zza.zzk("BillingClient", "Please fix the input params. SKU type can't be empty.")
                hn04jk(f_2.hn06jk, null)
            } else if (skus != null) {
                val skuItems = ArrayList<i_2>()
                for (sku in skus) {
                    // An empty SKU string throws before any request is sent, so one bad entry
                    // stops the whole details query.
                    if (TextUtils.isEmpty(sku)) {
                        throw IllegalArgumentException("SKU must be set.")
                    }
                    skuItems.add(i_2(sku))
                }
                if (client.hn05jk(
                        n_2(client, skuType, skuItems, this),
                        30000L,
                        l_2(this),
                        client.hn02jk()
                    ) == null
                ) {
                    // A null return from hn05jk means the query was not scheduled, so hn04jk gets
                    // client.hn04jk() and a null list.
                    hn04jk(client.hn04jk(), null)
                }
            } else {
                zza.zzk(
                    "BillingClient",
                    "Please fix the input params. The list of SKUs can't be empty - set SKU list or SkuWithOffer list."
                )
                // This reports f_2.hn05jk when no SKU list was set at all.
                hn04jk(f_2.hn05jk, null)
            }
        }
    }
    //endregion #### Query API ####
}
