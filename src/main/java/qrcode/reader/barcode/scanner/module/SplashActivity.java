/*
 * Shows a splash screen that runs a three-second progress animation, tracks an ad-opportunity
 * event, starts consent and ad SDK setup, and shows tappable privacy policy and terms of service
 * links. onCreate builds all of this. The animator is stopped when the activity pauses and
 * restarted when it resumes. When openNextPage runs, it opens the language picker if no language
 * code is saved and the capture screen otherwise, then closes the splash. Listener objects built
 * with this activity can reach its public fields. The animator, the event bus registration and any
 * pending SDK listener are released in onDestroy.
 */
package qrcode.reader.barcode.scanner.module;

import analytics.Analytics;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.PolicyLinkSpan;
import app.ui.listeners.SplashAnimatorListener;

import com.adsdk.android.ads.OxAdSdk;
import com.adsdk.android.ads.banner.OxBannerAdManager;
import com.adsdk.android.ads.gdpr.GDPRTool;
import com.adsdk.android.ads.gdpr.OxConsentManager;
import com.adsdk.android.ads.interstitial.OxInterstitialAdManager;
import com.adsdk.android.ads.openads.OxOpenAdsManager;
import com.applovin.exoplayer2.ui.zxa01;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.intent.IntentHelper;
import helpers.PushEvent;

import java.util.Locale;

import app.callbacks.MultiHelper;

import androidx.core.app.NotificationManagerCompat;

import org.greenrobot.eventbus.ThreadMode;

import push.PushHandler;

import qrcode.reader.barcode.scanner.BarcodeApplication;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.billing.BillingActivity;

import observer.AppsObserver;

import app.prefs.Prefs;

import tasks.IntentTask;

public class SplashActivity extends AppCompatActivity {
    public static final int INITIAL_VALUE = 0;
    /**
     * Set to true in onResume and false in onPause; volatile so a read from another thread sees
     * the latest value.
     */
    public volatile boolean resumed;
    /**
     * Assigned in onCreate from the iv_progress image after the clip resource is set, so it is
     * null before that.
     */
    public ClipDrawable progressClip;
    /**
     * Any previous animator is stripped of its listeners and cancelled before it is replaced, and
     * again in onDestroy, so no callback reaches a finished activity.
     */
    public ValueAnimator progressAnimator;
    /**
     * Set only when the observer has to wait for SDK initialisation, so onDestroy can detach it
     * from the application.
     */
    private AppsObserver sdkObserver;

    // Opens the link in an external app, falling back to the in-app web view.
    public static void openUrl(SplashActivity splashActivity, String str) {
        try {
            splashActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        } catch (Exception e) {
            Intent intent = new Intent(splashActivity, WebViewActivity.class);
            intent.putExtra("url", str);
            splashActivity.startActivity(intent);
        }
    }

    public final void openNextPage() {
        // In the background the splash just closes, without starting the next screen or preloading
        // banners.
        if (!BarcodeApplication.instance.isForeground) {
            finish();
            return;
        }
        Intent intent;
        if (TextUtils.isEmpty(IntentHelper.getSavedLanguageCode(this))) {
            intent = new Intent(this, LanguageActivity.class);
        } else {
            intent = new Intent(this, CaptureActivity.class);
        }
        // Passes on the notification bundle from whatever intent is current; after onNewIntent
        // that is the newest one.
        intent.putExtra("notification_bundle", getIntent().getBundleExtra("notification_bundle"));
        startActivity(intent);
        OxBannerAdManager.getInstance().preload(1, "QR2021_B_Main");
        OxBannerAdManager.getInstance().preload(1, "QR2021_B_Create");
        // finish comes after startActivity so the next screen is already on its way before the
        // splash is removed.
        finish();
    }

    /**
     * Delivered on the main thread while the activity is registered, which is from onCreate until
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FirebasePushEvent(PushEvent event) {
        if (event == null || event.pushData == null) return;
        PushHandler.handle(this, event.pushData);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String savedLanguageCode = IntentHelper.getSavedLanguageCode(this);
        // The locale is changed only when a code is saved and it differs from the device's current
        // language.
        if (!TextUtils.isEmpty(savedLanguageCode) && !TextUtils.equals(savedLanguageCode, Locale.getDefault().getLanguage())) {
            IntentHelper.setAppLocale(this, IntentHelper.getSavedLanguageCode(this), false);
        }
        // Guards against registering a second time, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.activity_splash);
        String adUnitId = "QR2021_Open";
        Bundle adChanceBundle = new Bundle();
        // A subscribed user breaks out of this block after tracking, so consent and ad SDK setup
        // are skipped. The rest of onCreate runs in both cases. Example: subscribed with no saved
        // language sends AdUnityId QR2021_I_Open_Newuser and Result Vip.
        adSetup:
        {
            try {
                if (BillingActivity.isSubscribed()) {
                    adChanceBundle.putString("AdUnityId",
                            TextUtils.isEmpty(IntentHelper.getSavedLanguageCode(this)) ? "QR2021_I_Open_Newuser" : adUnitId);
                    adChanceBundle.putString("Result", "Vip");
                    OxAdSdk.trackEvent("AdChance", adChanceBundle);
                    break adSetup;
                }
            } catch (Exception ignored) {
                // a failed VIP check is treated like a regular user
            }
            // A non-subscribed user gets the same AdUnityId choice but no Result key, so the two
            // cases can be told apart.
            adChanceBundle.putString("AdUnityId",
                    TextUtils.isEmpty(IntentHelper.getSavedLanguageCode(this)) ? "QR2021_I_Open_Newuser" : adUnitId);
            OxAdSdk.trackEvent("AdChance", adChanceBundle);
            OxConsentManager.getInstance().initialize(this, GDPRTool.GOOGLE_UMP, getString(R.string.privacy_policy_link), null);
            BarcodeApplication application = BarcodeApplication.instance;
            AppsObserver observer = new AppsObserver(this, 6);
            // Run now if the ad SDK is ready, otherwise once it has finished initialising.
            if (OxAdSdk.isSdkInitialed()) {
                observer.onInitializationComplete();
            } else {
                // The application keeps the observer until SDK initialisation finishes. The field
                // copy lets onDestroy remove it if the splash is gone first.
                application.sdkInitListener = observer;
                this.sdkObserver = observer;
            }
        }
        getWindow().getDecorView().setSystemUiVisibility(4866);
        String string = getString(R.string.start_page_privacy_and_services);
        SpannableString spannableString = new SpannableString(string);
        int indexOf = string.indexOf(getString(R.string.privacy_policy_text));
        // If the phrase is missing the span starts at 0. It ends the phrase's length later, so it
        // covers the start of the text.
        if (indexOf == -1) {
            indexOf = 0;
        }
        int length = getString(R.string.privacy_policy_text).length() + indexOf;
        spannableString.setSpan(new UnderlineSpan(), indexOf, length, 33);
        // The second argument picks the link: 0 for the privacy policy and 1 for the terms of
        // service.
        spannableString.setSpan(new PolicyLinkSpan(this, 0), indexOf, length, 33);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black)), indexOf, length, 33);
        int indexOf2 = string.indexOf(getString(R.string.terms_of_service));
        int i = indexOf2 != -1 ? indexOf2 : 0;
        int length2 = getString(R.string.terms_of_service).length() + i;
        spannableString.setSpan(new UnderlineSpan(), i, length2, 33);
        spannableString.setSpan(new PolicyLinkSpan(this, 1), i, length2, 33);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black)), i, length2, 33);
        TextView textView = (TextView) findViewById(R.id.privacy_and_terms);
        textView.setText(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps to the clickable spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        ImageView imageView = (ImageView) findViewById(R.id.iv_progress);
        imageView.setImageResource(R.drawable.first_start_progress_clip);
        this.progressClip = (ClipDrawable) imageView.getDrawable();
        Animator animator = this.progressAnimator;
        if (animator != null) {
            animator.removeAllListeners();
            this.progressAnimator.removeAllUpdateListeners();
            this.progressAnimator.cancel();
        }
        // Ten equal 300 ms intervals: the first nine go up by 8 each, from 0 to 72, and the last
        // jumps from 72 to 100, so the bar moves faster at the end.
        this.progressAnimator = ValueAnimator.ofInt(0, 8, 16, 24, 32, 40, 48, 56, 64, 72, 100).setDuration(3000L);
        this.progressAnimator.setInterpolator(new LinearInterpolator());
        this.progressAnimator.addUpdateListener(new zxa01(this, 4));
        this.progressAnimator.addListener(new SplashAnimatorListener(this));
        this.progressAnimator.start();
        Intent intent = getIntent();
        if (intent != null) {
            // The launch intent is handled on a separate named thread so onCreate does not wait
            // for it.
            Thread thread = new Thread(new IntentTask(intent, 10));
            thread.setName("push_thread");
            thread.start();
        }
        Analytics.logEvent("splash_page_show");
        MultiHelper.getInstance();
        try {
            // Cancels the notification with id 2000 and no tag; a failure is only logged.
            NotificationManagerCompat.from(this).cancel(null, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Prefs.put(this, "is_first_open", Boolean.FALSE);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls, such as the bundle forwarding in
        // openNextPage, see the new one.
        setIntent(intent);
        Analytics.logEvent("splash_page_show");
    }

    /**
     * Empty body: the back key does nothing while the splash is shown.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.resumed = true;
        // Only an animator that onPause paused is resumed, so progress does not advance while the
        // screen is hidden.
        if (this.progressAnimator != null && this.progressAnimator.isPaused()) {
            this.progressAnimator.resume();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.resumed = false;
        if (this.progressAnimator != null && this.progressAnimator.isRunning()) {
            this.progressAnimator.pause();
        }
    }

    @Override
    public final void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The application's listener is cleared only if it is still this activity's observer, so a
        // listener set later by another activity stays in place.
        if (this.sdkObserver != null && BarcodeApplication.instance.sdkInitListener == this.sdkObserver) {
            BarcodeApplication.instance.sdkInitListener = null;
        }
        if (this.progressAnimator != null) {
            this.progressAnimator.removeAllListeners();
            this.progressAnimator.removeAllUpdateListeners();
            this.progressAnimator.cancel();
        }
        try {
            // Releases the interstitial and open ads; an exception is logged and destruction goes
            // on.
            OxInterstitialAdManager.getInstance().destroyAds(null, null);
            OxOpenAdsManager.getInstance().destroyAds(null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
