/*
 * Forwards the result of an initialization back into an ad load. Each instance holds a load
 * handler, a mediation and a format code. When initialization reports success or failure, it
 * passes that flag to the ApsAdManager load method that matches the code.
 */
package com.adsdk.core;

import com.adsdk.android.ads.config.Mediation;

public final class ConsentActionDispatcher implements ApsAdManager.InitCallback {
    public final int type;
    public final Mediation mediation;
    public final ApsAdManager.LoadCallback handler;

    public ConsentActionDispatcher(ApsAdManager.LoadCallback handler, Mediation mediation, int type) {
        this.type = type;
        this.handler = handler;
        this.mediation = mediation;
    }

    @Override
    public final void onInitialized(boolean success) {
        // type selects which load continues once initialization has finished
        switch (type) {
            case 0:
                ApsAdManager.loadBanner(this.handler, this.mediation, success);
                return;
            case 1:
                ApsAdManager.loadMrec(this.handler, this.mediation, success);
                return;
            case 2:
                ApsAdManager.loadInterstitial(this.handler, this.mediation, success);
                return;
            default:
                // Any code other than 0, 1 or 2, including negative values, ends up here and
                // starts a rewarded load.
                ApsAdManager.loadRewarded(this.handler, this.mediation, success);
                return;
        }
    }
}
