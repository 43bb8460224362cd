/*
 * Defers one call into AdEventReporter carrying every argument for an ad event or info record:
 * kind 0 calls sendAdEvent and any other kind calls sendAdInfo, with the same argument list.
 */
package com.adsdk.core;

public final class AdEventRunnable implements Runnable {

    public final AdUnit adUnit;
    public final String placementName;
    public final String adFormat;
    public final String creativeId;
    public final String title;
    public final int errorCode;
    public final String extra;
    public final double value;
    /**
     * Picks the target: 0 for sendAdEvent, any other value for sendAdInfo.
     */
    public final int kind;

    /**
     * All fields are final and set here, so run sends the values given at construction, not values
     * read later.
     */
    public AdEventRunnable(AdUnit adUnit, String placementName, String adFormat, String creativeId, String title, int errorCode, String extra, double value, int kind) {
        this.kind = kind;
        this.adUnit = adUnit;
        this.placementName = placementName;
        this.adFormat = adFormat;
        this.creativeId = creativeId;
        this.title = title;
        this.errorCode = errorCode;
        this.extra = extra;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                String extra = this.extra;
                double value = this.value;
                AdEventReporter.sendAdEvent(adUnit, placementName, adFormat, creativeId, title, errorCode, extra, value);
                return;
            }
            default: {
                String extra = this.extra;
                double value = this.value;
                AdEventReporter.sendAdInfo(adUnit, placementName, adFormat, creativeId, title, errorCode, extra, value);
            }
        }
    }
}
