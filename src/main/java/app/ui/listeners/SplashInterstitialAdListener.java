/*
 * Ends the splash screen's interstitial step. Whether the ad closes or fails to display, the
 * stored SplashActivity moves on with openNextPage, and click, display and revenue events are left
 * unhandled.
 */
package app.ui.listeners;

import com.adsdk.android.ads.interstitial.OxInterstitialAdListener;
import com.adsdk.android.ads.util.error.OxError;

import qrcode.reader.barcode.scanner.module.SplashActivity;

public final class SplashInterstitialAdListener implements OxInterstitialAdListener {
    public final SplashActivity activity;

    public SplashInterstitialAdListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onAdClicked(String str, String str2) {
    }

    @Override
    public void onAdClosed(String str, String str2) {
        SplashActivity splashActivity = this.activity;
        int i = SplashActivity.INITIAL_VALUE;
        splashActivity.openNextPage();
    }

    @Override
    public void onAdDisplayFailed(String str, String str2, OxError oxError) {
        // A failure takes the same route as a close, so an interstitial that can't be shown still
        // lets the splash continue.
        SplashActivity splashActivity = this.activity;
        int i = SplashActivity.INITIAL_VALUE;
        splashActivity.openNextPage();
    }

    @Override
    public void onAdDisplayed(String str, String str2) {
    }

    @Override
    public void onAdRevenue(String str, String str2) {
    }
}
