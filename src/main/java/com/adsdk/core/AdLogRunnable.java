/*
 * Defers one load-result report into AdEventReporter. The two constructors take the same kinds of
 * values in different parameter orders, and that order alone picks the target. The one with
 * networkName third sets kind 1, so run calls sendAdResult; the one with timestamp third sets kind
 * 0, so run calls sendLoadSuccess.
 */
package com.adsdk.core;

public final class AdLogRunnable implements Runnable {

    public final AdUnit adUnit;
    public final String placementName;
    public final long timestamp;
    public final String networkName;
    public final  String creativeId;
    public final  String title;
    public final int status;
    public final long duration;
    public final String value;
    public final double revenue;
    /**
     * Only 0 or 1, set by the constructors and never passed in by callers.
     */
    public final  int kind;

    /**
     * The two signatures differ by the type of the third parameter, String here and long below, so
     * the argument order a caller writes decides which report run sends.
     */
    public AdLogRunnable(AdUnit adUnit, String placementName, String networkName, String creativeId, String title,
                         int status,long timestamp, String value, double revenue, long duration) {
        this.kind = 1;
        this.adUnit = adUnit;
        this.placementName = placementName;
        this.networkName = networkName;
        this.creativeId = creativeId;
        this.title = title;
        this.status = status;
        this.timestamp = timestamp;
        this.value = value;
        this.revenue = revenue;
        this.duration = duration;
    }

    public AdLogRunnable(AdUnit adUnit, String placementName, long timestamp, String networkName, String creativeId,
                         String title, int status, long duration, String value, double revenue) {
        this.kind = 0;
        this.adUnit = adUnit;
        this.placementName = placementName;
        this.timestamp = timestamp;
        this.networkName = networkName;
        this.creativeId = creativeId;
        this.title = title;
        this.status = status;
        this.duration = duration;
        this.value = value;
        this.revenue = revenue;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                String value = this.value;
                double revenue = this.revenue;
                AdEventReporter.sendLoadSuccess(adUnit, placementName, timestamp, networkName, creativeId, title, status, duration, value, revenue);
                return;
            }
            default: {
                String value = this.value;
                double revenue = this.revenue;
                long duration = this.duration;
                // sendAdResult takes status and timestamp after the title, while sendLoadSuccess
                // takes timestamp right after the placement name.
                AdEventReporter.sendAdResult(adUnit, placementName, networkName, creativeId, title, status,
                        timestamp, value, revenue, duration);
            }
        }
    }
}
