/*
 * Ends the splash screen's open ad step. A closed ad and a failed display both send the stored
 * SplashActivity on through openNextPage, and click, display and revenue events do nothing.
 */
package app.ui.listeners;

import com.adsdk.android.ads.openads.OxOpenAdsListener;
import com.adsdk.android.ads.util.error.OxError;

import qrcode.reader.barcode.scanner.module.SplashActivity;

public final class SplashOpenAdListener implements OxOpenAdsListener {
    public final SplashActivity activity;

    public SplashOpenAdListener(SplashActivity splashActivity) {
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
        // A failure is handled like a close, so an open ad that cannot display still lets the
        // splash screen move on.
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
