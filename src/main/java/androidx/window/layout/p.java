package androidx.window.layout;

import android.content.Context;
import android.content.Intent;

import com.adsdk.core.AdLoader2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import camera.CameraController;

import com.adsdk.android.ads.util.error.OxError;

import java.util.List;

/**
 * The app's posted Runnables, chosen by kind: 6 finishes an ad load, 7 hands received ads to the
 * loader, 17 starts a service in the foreground when a plain start was refused.
 */
public final class p implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public p(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6:
                ((AdLoader2) owner).finishLoad((OxError) argument);
                return;
            case 7:
                ((AdLoader2) owner).receiveAd((List) argument);
                return;
            default:
                com.google.android.gms.common.zxa01.j((Context) owner, (Intent) argument);
        }
    }
}
