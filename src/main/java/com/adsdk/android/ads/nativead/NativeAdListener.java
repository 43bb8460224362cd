/*
 * Client callbacks for native ads, with no events beyond AdListener's.
 */
package com.adsdk.android.ads.nativead;

import com.adsdk.android.ads.base.AdListener;

public abstract class NativeAdListener extends AdListener {

}
