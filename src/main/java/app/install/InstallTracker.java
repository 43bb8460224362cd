package app.install;

import android.content.SharedPreferences;
import android.os.Bundle;

import analytics.Analytics;

import com.android.installreferrer.api.InstallReferrerClient;

/**
 * Records where the app was installed from: install-source events, and the Play install referrer
 * once it has been read.
 */
public final class InstallTracker {
    public SharedPreferences prefs;
    public InstallReferrerClient referrerClient;

    public static void trackEvent(String event, String packageName) {
        Bundle bundle = new Bundle();
        if (packageName != null) {
            bundle.putString("package", packageName);
        }
        Analytics.logEvent(event, bundle);
    }

    /**
     * Stores and logs the referrer read from Play. The check is then marked done, so later starts
     * skip it.
     */
    public static void reportReferrer(String referrer, long clickTimestampSeconds) {
        Bundle bundle = new Bundle();
        bundle.putString("referrer", referrer);
        bundle.putLong("click_timestamp", clickTimestampSeconds);
        Analytics.logEvent("my_gp_install", bundle);
        SharedPreferences prefs = AppConfig.installTracker.prefs;
        if (prefs != null) {
            prefs.edit().putString("install_referrer", referrer).putInt("has_fetched_referrer_version2", 0).commit();
        }
    }

    /**
     * Logs why the referrer could not be read. The check is not marked done, so it runs again on
     * the next start.
     */
    public void reportFailure(String reason) {
        Bundle bundle = new Bundle();
        bundle.putString("reason", reason);
        Analytics.logEvent("install_referrer_failed", bundle);
        if (referrerClient != null) {
            referrerClient.endConnection();
        }
    }
}
