/*
 * Decides what happens when the splash animation ends. The screen either moves straight to
 * openNextPage after clearing cached splash ads, or shows a preloaded ad whose listener calls
 * openNextPage when the ad closes or fails. A saved language code selects the open ad unit, and
 * its absence selects the new-user interstitial.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.text.TextUtils;

import com.adsdk.android.ads.interstitial.OxInterstitialAdManager;
import com.adsdk.android.ads.openads.OxOpenAdsManager;

import app.intent.IntentHelper;
import qrcode.reader.barcode.scanner.BarcodeApplication;
import qrcode.reader.barcode.scanner.module.SplashActivity;
import qrcode.reader.barcode.scanner.module.billing.BillingActivity;

public final class SplashAnimatorListener implements Animator.AnimatorListener {
    public final SplashActivity activity;

    public SplashAnimatorListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * Left empty because the platform also calls onAnimationEnd after a cancel, so the decision
     * below still runs.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        SplashActivity splashActivity = this.activity;
        int i = SplashActivity.INITIAL_VALUE;
        if (!splashActivity.isFinishing()) {
            // Without a loaded ad (or for subscribers, or in the background) move straight on
            if (BillingActivity.isSubscribed() || (!TextUtils.isEmpty(IntentHelper.getSavedLanguageCode(this.activity)) ? OxOpenAdsManager.getInstance().fetchAdsCount("QR2021_Open") <= 0 : OxInterstitialAdManager.getInstance().fetchAdsCount("QR2021_I_Open_Newuser") <= 0) || !BarcodeApplication.instance.isForeground || !this.activity.resumed) {
                // For example, with a saved language code and fetchAdsCount("QR2021_Open")
                // returning 0, the test is true and this branch runs. Any exception is only
                // printed, so openNextPage still runs if the SDK throws.
                try {
                    OxInterstitialAdManager.getInstance().destroyAds(null, null);
                    OxOpenAdsManager.getInstance().destroyAds(null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.activity.openNextPage();
                return;
            }
            // Reaching here means the skip test failed, so if the counts are unchanged, the branch
            // that matches the language state holds. The counts are read again rather than reused.
            if (TextUtils.isEmpty(IntentHelper.getSavedLanguageCode(this.activity)) && OxInterstitialAdManager.getInstance().fetchAdsCount("QR2021_I_Open_Newuser") > 0) {
                OxInterstitialAdManager.getInstance().showAd(this.activity, "QR2021_I_Open_Newuser", "QR2021_Open_Newuser", new SplashInterstitialAdListener(this.activity));
            } else if (!TextUtils.isEmpty(IntentHelper.getSavedLanguageCode(this.activity)) && OxOpenAdsManager.getInstance().fetchAdsCount("QR2021_Open") > 0) {
                OxOpenAdsManager.getInstance().showAd(this.activity, "QR2021_Open", "QR2021_Open", new SplashOpenAdListener(this.activity));
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
