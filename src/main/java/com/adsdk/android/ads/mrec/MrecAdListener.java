/*
 * Client callbacks for MREC ads, adding expand and collapse events.
 */
package com.adsdk.android.ads.mrec;

import com.adsdk.android.ads.base.AdListener;

public abstract class MrecAdListener extends AdListener {

    public void onAdExpanded() {

    }

    public void onAdCollapsed() {

    }

}
