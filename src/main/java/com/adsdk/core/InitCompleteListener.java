/*
 * One class serves two AdMob initialization-complete callbacks, chosen by kind. Kind 0 hands the
 * status to an AdMobInitializer together with a Context. Any other kind passes it to
 * AdMobInitLogger with a Runnable and a Handler under the label "AdMob". payload and secondary
 * must hold the types the chosen kind casts to, or the callback throws ClassCastException.
 */
package com.adsdk.core;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitCompleteListener implements OnInitializationCompleteListener {
    public final int kind;
    public final Object payload;
    public final Object secondary;

    public InitCompleteListener(int kind, Object payload, Object secondary) {
        this.kind = kind;
        this.payload = payload;
        this.secondary = secondary;
    }

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        switch (this.kind) {
            case 0:
                AdMobInitializer.callOnInitialized((AdMobInitializer) this.payload, (Context) this.secondary, initializationStatus);
                break;
            default:
                AdMobInitLogger.handleInitStatus("AdMob", (Runnable) this.payload, (Handler) this.secondary, initializationStatus);
                break;
        }
    }
}
