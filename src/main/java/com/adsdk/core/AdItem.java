/*
 * Holds one loaded ad: its unit, metadata that network code fills in through setters, a time to
 * live, and a link back to the adapter that loaded it. The adapter sets the link after a
 * successful load and release clears it after calling the adapter's onCleanup, so the network's
 * resources are freed through the ad rather than by the adapter.
 */
package com.adsdk.core;

import android.app.Activity;

public abstract class AdItem {
    public AdAdapter adapter;
    public final String placementName;
    public final AdUnit adUnit;
    public Activity activity;
    public String adSource;
    public String subtitle;
    public String creativeId;
    public String networkName;
    public String dataSource;
    public double revenue;
    public long duration;
    public String title;
    public long loadedTime;
    public String bidId;

    public int status = 0;
    public long timestamp = 0;
    /**
     * Defaults to one hour; it is read only in the constructor, so changing it later does not move
     * expireTimeSeconds.
     */
    public long ttlSeconds = 3600;
    public long expireTimeSeconds;

    public AdItem(AdUnit adUnit) {
        this.adUnit = adUnit;
        this.placementName = adUnit.getName();
        // Seconds since the epoch, truncated: an item created at 1,000,000.4 s gets 1,000,000.4 +
        // 3600 = 1,003,600.
        this.expireTimeSeconds = (long)(System.currentTimeMillis() / 1000.0 + this.ttlSeconds);
    }

    public abstract boolean isReady();

    public AdUnit getAdUnit() {
        return adUnit;
    }

    public boolean isExpired() {
        // Compares fractional current seconds with the truncated expiry, so the item counts as
        // expired just after the stored second.
        if (System.currentTimeMillis() / 1000.0 > this.expireTimeSeconds) {
            return true;
        }
        return false;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Runs release later on the SDK runtime handler instead of on the calling thread.
     */
    public void postCleanup() {
        SdkRuntime.getInstance().getHandler().post(new Runnable() {
            public void run() {
                release();
            }
        });
    }

    public void onLoadError(String name, String reason) {
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }


    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    /**
     * Nulling adapter makes a repeated release skip onCleanup.
     */
    public void release() {
        if (this.adapter != null) {
            this.adapter.onCleanup();
            this.adapter = null;
        }
    }

    public void setAdapter(AdAdapter adapter) {
        this.adapter = adapter;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }

    public String normalizeText(String text) {
        return text;
    }
}
