/*
 * Adds optional no-op expand and collapse callbacks to the base ad listener.
 */
package com.adsdk.android.ads.banner;

import com.adsdk.android.ads.base.AdListener;

public abstract class BannerAdListener extends AdListener {

    public void onAdExpanded() {
    }

    public void onAdCollapsed() {
    }
}
