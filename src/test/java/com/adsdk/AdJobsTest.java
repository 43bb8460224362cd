/*
 * These tests drive the app's screens under Robolectric while the ad SDK gets no fill, then check
 * what the program did. They advance the main looper's clock so the SDK start, the consent check
 * and each ad load can finish. Results are read from two places: the events logged under the
 * FirebaseAnalytics tag, and view visibility. startSplash and startMainScreen register the
 * androidx startup provider before building an activity, so its initializers run first as on a
 * device. saveLanguage stores a language so the splash takes the returning-user path.
 */
package com.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import androidx.startup.InitializationProvider;
import app.ads2.LanguageNativeAd;
import app.billing2.PurchaseStore;
import com.adsdk.android.ads.OxAdSdk;
import com.adsdk.android.ads.gdpr.OxConsentManager;
import java.time.Duration;
import java.util.Arrays;
import observer.AppsObserver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import qrcode.reader.barcode.scanner.BarcodeApplication;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.CaptureActivity;
import qrcode.reader.barcode.scanner.module.LanguageActivity;
import qrcode.reader.barcode.scanner.module.SplashActivity;
import qrcode.reader.barcode.scanner.module.result.ScanResultActivity;
import qrcode.reader.barcode.scanner.module.settings.AboutActivity;

/** The ad SDK's jobs as the program asks them: start, consent, each ad format (no fill here), events. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    /**
     * Its own sandbox (instrumentedPackages only keys it): the SDK's state lives for the process,
     * and this start needs it as a fresh process has it.
     */
    @Test
    @Config(instrumentedPackages = "com.adsdk.android.ads")
    public void sdkStartedByApplicationReportsToTheSplashWhichRequestsItsAd() {
        // Nothing has started the SDK yet: the provider and the splash below are what start it.
        assertFalse(OxAdSdk.isSdkInitialed());
        SplashActivity splash = startSplash();
        // The Application has set an AppsObserver as its SDK-start listener by the time the splash
        // is up.
        assertTrue(BarcodeApplication.instance.sdkInitListener instanceof AppsObserver);

        // Four seconds of looper time lets the SDK finish starting, and lets the splash's ad
        // request run and fail.
        idle(4);
        assertTrue(OxAdSdk.isSdkInitialed());
        // the first-run interstitial was asked for, found no fill, and the splash went on
        assertTrue(analytics(), analytics().contains("event ad_load_failed Bundle[{value0=AdUnit(name=QR2021_I_Open_Newuser"));
        // With no saved language, the splash treats this as a first run and goes on to language
        // choice.
        assertEquals(LanguageActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consentCheckFindsGdprNotApplyingSoAboutHidesPrivacyRow() {
        startSplash();
        // One second is enough for the consent check started at launch to be logged.
        idle(1);
        assertTrue(analytics(), analytics().contains("subject_to_gdpr=false"));
        assertFalse(OxConsentManager.getInstance().isSubjectToGDPR());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Because GDPR does not apply, the About screen hides the privacy-settings row.
        assertEquals(View.GONE, about.findViewById(R.id.rv_privacy_setting).getVisibility());
        // Clicking the text view still runs the consent flow, which ends with a dismissed event
        // after a second of idling.
        about.findViewById(R.id.tv_privacy_settings).performClick();
        idle(1);
        assertTrue(analytics(), analytics().contains("event consent_dialog_dismissed"));
    }

    @Test
    public void returningUserSplashFindsNoOpenAdAndOpensMainScreen() {
        // With a saved language, the splash requests the returning-user open ad unit instead of
        // the new-user one.
        saveLanguage();
        SplashActivity splash = startSplash();
        idle(4);

        assertTrue(analytics(), analytics().contains("event ad_load_failed Bundle[{value0=AdUnit(name=QR2021_Open"));
        // A returning user skips language choice and goes straight to the main screen.
        assertEquals(CaptureActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreenBannerFindsNoFillAndStaysHidden() {
        CaptureActivity main = startMainScreen();
        idle(1);

        assertTrue(analytics(), analytics().contains("event ad_banner_show_failed"));
        assertFalse(main.bannerLoaded);
        // After the banner fails, its container stays GONE, while the billing entrance stays
        // visible.
        assertEquals(View.GONE, main.bannerContainer.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cl_billing_entrance).getVisibility());
    }

    @Test
    public void subscriptionArrivingHidesBannerSlotAndTagsAdChanceVip() {
        CaptureActivity main = startMainScreen();
        idle(1);
        // what the billing layer publishes once the store reports a subscription (only tests make it paid)
        PurchaseStore.ownedProductsLive.setValue(Arrays.asList("qr2021_one_month_sub"));

        assertEquals(View.GONE, main.bannerContainer.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cl_billing_entrance).getVisibility());
        // The ad chance logged after the purchase carries Result=Vip.
        assertTrue(analytics(), analytics().contains("Result=Vip"));
    }

    @Test
    public void languageScreenNativeFindsNoFillAndShowsNoAd() {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        idle(1);

        // The native loader clears its loading flag after the failure and adds no view to the
        // container.
        assertFalse(LanguageNativeAd.getInstance().loading);
        assertEquals(0, ((ViewGroup) language.findViewById(R.id.fl_native_ad_container)).getChildCount());
    }

    @Test
    public void resultScreenNativeFindsNoFillAndShowsNoAd() {
        // These are the extras the result screen reads, here for a plain-text QR result opened
        // from history.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanResultActivity.class)
                .putExtra("Type", "Text").putExtra("rawText", "hello").putExtra("DisplayContents", "hello")
                .putExtra("BarcodeFormat", "QR_CODE").putExtra("isFromHistory", true);
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
        idle(1);

        assertTrue(analytics(), analytics().contains("event ad_native_show_failed"));
        assertEquals(0, result.getAdContainer().getChildCount());
        // no interstitial to show on back: the screen just closes
        result.onBackPressed();
        assertTrue(result.isFinishing());
    }

    @Test
    public void adChanceEventReachesAnalytics() {
        startSplash();

        // The AdChance event is checked with no idling, so it is logged while the splash is being
        // set up.
        assertTrue(analytics(), analytics().contains("event AdChance Bundle[{AdUnityId=QR2021_I_Open_Newuser}]"));
    }

    private static SplashActivity startSplash() {
        // This authority is the one the androidx startup provider is registered under for this
        // package; creating the provider runs the app's initializers.
        Robolectric.setupContentProvider(InitializationProvider.class, "qrcode.reader.barcode.scanner.androidx-startup");
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static CaptureActivity startMainScreen() {
        Robolectric.setupContentProvider(InitializationProvider.class, "qrcode.reader.barcode.scanner.androidx-startup");
        // Every data source gets media info with a 150 ms duration, so the main screen's sound
        // load gets a playable sound from ShadowMediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(150, 0));
        saveLanguage();
        return Robolectric.buildActivity(CaptureActivity.class).setup().get();
    }

    private static void saveLanguage() {
        // commit() writes synchronously, so the next activity reads the language at once.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_language_code", "en").commit();
    }

    private static void idle(int seconds) {
        // idleFor moves the paused looper's clock forward and runs every posted task that falls
        // due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** What the program handed to analytics (the stand-in writes each event to the log). */
    private static String analytics() {
        // Log messages are joined one per line; the result serves both as the search text and as
        // the assertion's failure message.
        StringBuilder events = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            events.append(item.msg).append('\n');
        }
        return events.toString();
    }
}
