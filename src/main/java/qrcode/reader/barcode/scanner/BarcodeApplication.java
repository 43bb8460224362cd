/*
 * Application subclass whose onCreate runs all process-wide startup in one fixed order: billing
 * products and connection, lifecycle observers, Firebase Remote Config, one-time install
 * analytics, an install-source check, ad SDK initialization, SDK-level-dependent background work,
 * and first-open activity callbacks. It publishes itself in the static instance field and tracks
 * foreground state through the process lifecycle, which the notification step later reads. Much of
 * its state lives in static fields of other classes and in the "<package>_preferences" shared
 * preferences, where stored flags make several steps run once per install. An empty product list
 * aborts startup with IllegalStateException.
 */
package qrcode.reader.barcode.scanner;

import android.content.pm.PackageManager;
import app.ads.AdCallbackDispatcher;
import app.ads.RemoteConfigHelper;
import analytics.Analytics;
import app.billing.BillingFlowLauncher;
import app.billing.BillingManager;
import app.billing2.PurchaseStore;
import app.callbacks.DelayedTask;
import app.callbacks.ListenerAdapter;
import app.callbacks.MultiHelper;
import app.callbacks.ScreenReceiver;
import app.callbacks.StayManager;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import androidx.core.content.ContextCompat;
import app.di.MultiHandler;
import app.enums.IntEnums;
import app.install.AppConfig;
import app.install.InstallTracker;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.NotificationManagerCompat;
import app.prefs.Prefs;
import app.listeners.BillingListeners;
import app.services.AppServices;
import app.session.ActivityCallbacks;
import app.session.SessionTracker;
import app.tracking.Tracker;
import app.version.PlayBillingClient;
import app.version.VersionUtils;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.adsdk.android.ads.OnSdkInitializationListener;
import com.adsdk.android.ads.OxAdSdk;
import com.android.installreferrer.api.InstallReferrerClient;
import com.applovin.mediation.adapters.zxa03;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import qrcode.reader.barcode.scanner.deal.Deal$init$2;
import qrcode.reader.barcode.scanner.deal.callbacks.CallbackMgr$addBillingDataResponseListener$1;
import qrcode.reader.barcode.scanner.stay.StayJobService;
import qrcode.reader.barcode.scanner.stay.StayService;

import kotlin.text.StringsKt;

public class BarcodeApplication extends Application implements LifecycleObserver {
    
    /**
     * Assigned at the start of onCreate and read back later in the same method when deciding
     * whether to show the guide notification.
     */
    public static BarcodeApplication instance;

    public OnSdkInitializationListener sdkInitListener;
    
    /**
     * Driven only by the process lifecycle callbacks registered in onCreate; it stays false until
     * the first ON_START arrives.
     */
    public boolean isForeground;

    
    //前后台监听
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        // ProcessLifecycleOwner sends ON_STOP for the whole process, after its last activity has
        // stopped, not for each activity.
        isForeground = false;
        
    }
    
    //前后台监听,在前台
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        isForeground = true;
        
    }
    
    /**
     * Runs once per process before any activity; every step below happens on the main thread in
     * this exact sequence, so reordering changes which static state the later steps see.
     */
    @Override
    public final void onCreate() {
        InstallTracker installTracker;
        int previousVersion;
        // Captured up front because both branches of the install-source check compare the
        // installer package against this list.
        String[] temp = AppConfig.installerPackages;

        super.onCreate();
        // Set before any later step so that code reading BarcodeApplication.instance, including
        // the foreground check below, finds this object.
        instance = this;
        // Without this registration the two annotated handlers never run and isForeground never
        // changes.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Reset before setup; the product and response-code logging further down runs only if this
        // flag is true by the time it is checked.
        BillingFlowLauncher.initialized = false;
        
        MultiHandler multiHandler = new MultiHandler(3);
        multiHandler.target = EmptyList.INSTANCE;
        java.util.List productList = Arrays.asList("qr2021_one_month_sub", "qr2021_one_year_sub");
        
        // Kotlin null check; it throws NullPointerException with the given text if the list were
        // null.
        Intrinsics.checkNotNullExpressionValue(productList, "asList(this)");
        multiHandler.target = productList;
        
        // With the two literal ids the size is 2, so the throw only guards against an empty
        // product list.
        if (productList.size() == 0) {
            throw new IllegalStateException("No product provided");
        } else {
            // The adapter wraps multiHandler; its target is later iterated as a list of product id
            // strings.
            Object productListener = new ListenerAdapter(multiHandler);
            SessionTracker sessionTracker = new SessionTracker();

            Context appContext = getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(appContext, "context.applicationContext");

            BillingFlowLauncher.appContext = appContext;
            PurchaseStore.products = (ListenerAdapter) productListener;

            // Seeds the live value from the stored owned products before the billing client
            // connects, so observers get data at once.
            PurchaseStore.ownedProductsLive.setValue(PurchaseStore.loadOwnedProducts());
            
            // sessionTracker is added before the connection starts, so it is already listening
            // when the first billing response comes in.
            BillingListeners.getListeners().add(sessionTracker);

            if (BillingFlowLauncher.initialized) {
                java.util.List subscriptions = new ArrayList();
                // Each string gets "(sub)" appended; for example "qr2021_one_year_sub" becomes
                // "qr2021_one_year_sub(sub)".
                Iterator iterator = ((Iterable) ((ListenerAdapter) productListener).target).iterator();

                while (iterator.hasNext()) {
                    subscriptions.add((String) iterator.next() + "(sub)");
                }

                Analytics.logList("ProductsInfo", subscriptions);
                CollectionsKt.joinToString(subscriptions, "\n", "", "", -1, "...", null);

                // Table of the response codes, each column padded to its widest entry
                java.util.List responseCodes = new ArrayList();
                // First pass only measures: each of the three column widths ends up as the longest
                // text seen for that column across all codes.
                int[] codes = IntEnums.values(12);
                int codeWidth = 0;
                int nameWidth = 0;
                int descriptionWidth = 0;
                // Example: if the code texts are "0", "-1" and "12", codeWidth ends at 2.
                for (int code : codes) {
                    int length = String.valueOf(zxa03.hn01jk(code)).length();
                    if (codeWidth < length) {
                        codeWidth = length;
                    }
                    int nameLength = zxa03.s(code).length();
                    if (nameWidth < nameLength) {
                        nameWidth = nameLength;
                    }
                    int descriptionLength = zxa03.hn02jk(code).length();
                    if (descriptionWidth < descriptionLength) {
                        descriptionWidth = descriptionLength;
                    }
                }
                // Second pass pads each column with spaces to its width and joins the columns with
                // tabs; with codeWidth 2, "0" becomes "0 ".
                for (int code : IntEnums.values(12)) {
                    responseCodes.add(StringsKt.padEnd(String.valueOf(zxa03.hn01jk(code)), codeWidth, ' ') + "\t"
                        + StringsKt.padEnd(zxa03.s(code), nameWidth, ' ') + "\t"
                        + StringsKt.padEnd(zxa03.hn02jk(code), descriptionWidth, ' '));
                }

                Analytics.logList("ResponseCode", responseCodes);
                CollectionsKt.joinToString(responseCodes, "\n", "", "", -1, "...", null);
            }
            
            BillingManager billingManager = BillingManager.INSTANCE;
            // The client is assigned to the static field before startConnection, which relies on
            // it; billingManager is passed in as its listener.
            BillingManager.billingClient = new PlayBillingClient(this, billingManager);
            billingManager.startConnection();
            
            LifecycleOwner lifecycle = ProcessLifecycleOwner.get();
            // Both observers are attached to the process lifecycle, not to any one activity.
            lifecycle.getLifecycle().addObserver(new Deal$init$2());
            
            Tracker tracker = AppServices.tracker;
            lifecycle.getLifecycle().addObserver(new CallbackMgr$addBillingDataResponseListener$1());
            
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            // The minimum fetch interval is 3600 seconds, so Remote Config may fetch from the
            // server at most once an hour; RemoteConfigHelper gets the settings task's result.
            remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build()).addOnCompleteListener(new RemoteConfigHelper(this));

            FirebaseRemoteConfig rct = FirebaseRemoteConfig.getInstance();
            // Local defaults from XML are used for any key that has not been fetched yet; both
            // calls are asynchronous.
            rct.setDefaultsAsync(R.xml.firebase_remote_config_defaults);
            
            installTracker = AppConfig.installTracker;
            // Mode 0 is MODE_PRIVATE; the same preferences object holds every install flag used
            // below.
            installTracker.prefs = getSharedPreferences(getPackageName() + "_preferences", 0);
            // commit writes synchronously, so "install_all" is logged once per install even if the
            // process dies right after.
            if (!installTracker.prefs.getBoolean("has_all_install_recorded", false)) {
                Analytics.logEvent("install_all");
                installTracker.prefs.edit().putBoolean("has_all_install_recorded", true).commit();
            }

            // Reads -1 when the key has never been stored; any value other than 0 makes the
            // install-source check run again on this launch.
            previousVersion = installTracker.prefs.getInt("has_fetched_referrer_version2", -1);
            if (previousVersion != 0) {
                
                boolean signatureMatch = false;

                // Compare the SHA hash of each signing certificate with the expected one
                try {
                    // Flag 64 is PackageManager.GET_SIGNATURES, which fills the signatures array.
                    Signature[] signatures = getPackageManager().getPackageInfo(getPackageName(), 64).signatures;
                    
                    int signatureIndex = 0;
                    int signatureCount = signatures.length;

                    // The labeled block lets the loop stop at the first certificate whose hash
                    // matches.
                    loop:
                    {
                        while (signatureIndex < signatureCount) {
                            // "SHA" is SHA-1 in the standard provider; flag 0 is Base64.DEFAULT,
                            // which adds a trailing newline, so trim is needed before comparing.
                            MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                            
                            messageDigest.update(signatures[signatureIndex].toByteArray());
                            String currentKeyHash =
                                Base64.encodeToString(messageDigest.digest(), 0).trim();
                            String expectedKeyHash = "ftr8mTXzccumclzmjKYEayz341Q=";

                            if (expectedKeyHash.equals(currentKeyHash)) {
                                signatureMatch = true;
                                break loop;
                            }

                            ++signatureIndex;
                        }
                    }
                    
                } catch (Exception e) {
                }
                
                // Any exception above also leaves signatureMatch false, so a failed lookup takes
                // this branch.
                if (!signatureMatch) {
                    List trustedInstallers = ArrayUtils.toArrayList(temp);
                    // The installer name is null when no installer is recorded, and that case
                    // counts as not in the list.
                    String installerPackage = getPackageManager().getInstallerPackageName(getPackageName());

                    if (installerPackage != null && trustedInstallers.contains(installerPackage)) {
                        InstallTracker.trackEvent(
                            "crack_gp_install", 
                            getPackageName()
                        );
                        // Each branch stores a different audience type (10008 here, 10009 below)
                        // under the same key.
                        installTracker.prefs.edit().putInt("com.install.referrer.audiences.type.version2", 10008).commit();
                        
                    } else {
                        InstallTracker.trackEvent(
                            "crack_ngp_install", 
                            getPackageName()
                        );
                        installTracker.prefs.edit().putInt("com.install.referrer.audiences.type.version2", 10009).commit();
                        
                    }

                    // Storing 0 makes the check at the top skip on later launches.
                    installTracker.prefs.edit().putInt("has_fetched_referrer_version2", 0).commit();
                    
                    
                } else {

                    List trustedInstallers = ArrayUtils.toArrayList(temp);
                    String installerPackage = getPackageManager().getInstallerPackageName(getPackageName());
                    
                    // This mirrors the check above: a null installer or one outside the list
                    // stores audience type 10007 and marks the check done.
                    if (installerPackage == null || !trustedInstallers.contains(installerPackage)) {
                        InstallTracker.trackEvent("my_ngp_install", null);
                        installTracker.prefs.edit().putInt("com.install.referrer.audiences.type.version2", 10007).commit();
                        
                        installTracker.prefs.edit().putInt("has_fetched_referrer_version2", 0).commit();
                        
                        
                    } else {
                        
                        try {
                            
                            // The referrer result is handled asynchronously by the MultiHelper
                            // callback; this path writes no flag here.
                            installTracker.referrerClient = InstallReferrerClient.newBuilder(this).build();
                            
                            installTracker.referrerClient.startConnection(
                                new MultiHelper(this, 16)
                            );
                        } catch (Exception e) {
                            // On failure no flag is stored, so the whole check runs again on the
                            // next launch.
                            Analytics.logEvent("startConnection_error");
                            InstallTracker.trackEvent("my_gp_install_third_part", null);
                            
                        }
                    }
                }
            }
            
            VersionUtils.init(this);

            OxAdSdk.enableDebug(false);
            // Debug is switched off before initialize so the setting applies from the start.
            OxAdSdk.initialize(this, new AdCallbackDispatcher(this, 23));

            StayManager stayManager = StayManager.getInstance();
            
            int sdkInt = Build.VERSION.SDK_INT;
            // Level 33 and above skips all of this; 31–32 registers broadcast receivers, and
            // anything lower starts StayService and may post the guide notification.
            if (sdkInt < 33) {

                if (sdkInt >= 31) {
                    try {
                        
                        // The null check keeps one receiver per StayManager slot, so a second
                        // onCreate in the same process does not register it again.
                        if (stayManager.first == null) {

                            IntentFilter filter = new IntentFilter();
                            filter.addAction("android.intent.action.SCREEN_ON");
                            filter.addAction("android.intent.action.SCREEN_OFF");
                            filter.addAction("android.intent.action.BATTERY_LOW");
                            filter.addAction("android.intent.action.BATTERY_OKAY");
                            filter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
                            filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
                            
                            ScreenReceiver screenReceiver = new ScreenReceiver(1);
                            // The receiver is stored before registering, so a throw from
                            // registerReceiver still leaves the slot filled.
                            stayManager.first = screenReceiver;
                            registerReceiver(screenReceiver, filter);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        
                        if (stayManager.second == null) {
                            
                            IntentFilter filter = new IntentFilter();
                            filter.addAction("android.intent.action.PACKAGE_REMOVED");
                            filter.addAction("android.intent.action.PACKAGE_ADDED");
                            // Package added/removed broadcasts carry "package:" data URIs; a
                            // filter with no data scheme would not match them.
                            filter.addDataScheme("package");
                            
                            ScreenReceiver screenReceiver = new ScreenReceiver(0);
                            stayManager.second = screenReceiver;
                            registerReceiver(screenReceiver, filter);
                        }

                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                } else {
                    StayService.runKeepAliveTask(this);

                    MultiHelper.getInstance();

                    if (ContextCompat.checkSelfPermission(
                            this, "android.permission.POST_NOTIFICATIONS"
                        ) == PackageManager.PERMISSION_GRANTED) {

                        try {
                            // Defaults to false, so the notification can be shown once per
                            // install.
                            boolean hasShownNotification =
                                (Boolean) Prefs.get(
                                    this, "pref_has_shown_guide_notification", Boolean.FALSE);

                            // The preference is stored as true before building anything, so a
                            // failure further down does not cause a retry later.
                            if (!instance.isForeground && !hasShownNotification) {
                                Prefs.put(this, "pref_has_shown_guide_notification", Boolean.TRUE);

                                NotificationManagerCompat notificationBuilder =
                                    NotificationManagerCompat.from(this);
                                // Channels exist from API 26 on; in this branch the level is below
                                // 31, so this covers 26–30.
                                if (sdkInt >= 26) {
                                    com.google.android.gms.common.zxa01.g();

                                    notificationBuilder.createNotificationChannel(
                                        com.google.android.gms.common.zxa01.t());
                                }

                                // A fixed id of 2000 means a later notify with the same id
                                // replaces this notification.
                                notificationBuilder.notify(2000, MultiHelper.buildGuideNotification(this));

                                Analytics.logEvent("notification_live_show");
                            }

                        } catch (Exception e) {
                        }
                    }
                }
                
                int defaultValue = StayJobService.defaultValue;
                
                try {
                    
                    // The adapter singleton's target is used as a thread pool, so DelayedTask runs
                    // off the main thread; any exception here, such as a failed cast or a rejected
                    // task, is ignored.
                    ListenerAdapter listenerAdapter = ListenerAdapter.getInstance();
                    DelayedTask delayedTask =
                        new DelayedTask(this, 0);
                    ((ThreadPoolExecutor) listenerAdapter.target).execute(delayedTask);
                } catch (Exception e) {
                }

            }

            // Defaults to true, so callbacks are registered on a fresh install until the
            // preference is stored as false.
            Boolean isFirstOpen =
                (Boolean) Prefs.get(
                    getApplicationContext(), "pref_bool_first_open_activity", Boolean.TRUE);
            
            if (isFirstOpen) {
                registerActivityLifecycleCallbacks(new ActivityCallbacks(this, this));
            }
        }
    }
}
