/*
 * One Runnable type stands in for many small posted tasks: the int kind picks one of fourteen call
 * shapes, and run casts target, payload and arg to the types of that shape. Kinds 0 and 1 drive
 * AdLoader2, 2 to 7 call runPostedTask on the per-format ad managers with a String payload, 8 and
 * 9 call static methods in com.applovin.exoplayer2 classes, 10 and 11 forward camera callbacks, 12
 * delivers to a ResultSink, and any other kind shows a warning popup on a BaseCreatorFragment.
 */
package com.adsdk.core;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.view.View;

import app.creator.BaseCreatorFragment;

import com.adsdk.android.ads.banner.OxBannerAdManager;
import com.adsdk.android.ads.interstitial.OxInterstitialAdManager;
import com.adsdk.android.ads.loadcontroller.OxAdStrategy;
import com.adsdk.android.ads.mrec.OxMrecAdManager;
import com.adsdk.android.ads.nativead.OxNativeAdManager;
import com.adsdk.android.ads.openads.OxOpenAdsManager;
import com.adsdk.android.ads.rewarded.OxRewardAdManager;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArraySet;

import camera.CaptureCallbackHolder;

import cameraimpl.StateCallbackHolder;

import results.ResultHolder;
import results.ResultSink;

public final class DispatchRunnable implements Runnable {

    /**
     * Typed only as Object, so a wrong pairing of kind and values fails with ClassCastException
     * when run executes, not when the task is built.
     */
    public final Object target;
    public final Object payload;
    public final int arg;
    public final int kind;

    /**
     * Both constructors fill the same four fields; only the order of arg and payload differs.
     */
    public DispatchRunnable(Object target, int arg, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.payload = payload;
    }

    public DispatchRunnable(Object target, Object payload, int arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Kinds 2 to 7 differ only in the manager class; the String payload and int arg are passed
        // on unchanged.
        switch (kind) {
            case 0: {
                OxAdStrategy.LoadListener payload = (OxAdStrategy.LoadListener) this.payload;
                int arg = this.arg;
                AdLoader2.callStartLoad((AdLoader2) this.target, payload, arg);
                return;
            }
            case 1: {
                AdDispatcher payload = (AdDispatcher) this.payload;
                int arg = this.arg;
                AdLoader2.callDispatchWithTimeout((AdLoader2) this.target, payload, arg);
                return;
            }
            case 2: {
                String payload = (String) this.payload;
                int arg = this.arg;
                OxBannerAdManager.runPostedTask((OxBannerAdManager) this.target, payload, arg);
                return;
            }
            case 3: {
                String payload = (String) this.payload;
                int arg = this.arg;
                OxInterstitialAdManager.runPostedTask((OxInterstitialAdManager) this.target, payload, arg);
                return;
            }
            case 4: {
                String payload = (String) this.payload;
                int arg = this.arg;
                OxMrecAdManager.runPostedTask((OxMrecAdManager) this.target, payload, arg);
                return;
            }
            case 5: {
                String payload = (String) this.payload;
                int arg = this.arg;
                OxNativeAdManager.runPostedTask((OxNativeAdManager) this.target, payload, arg);
                return;
            }
            case 6: {
                String payload = (String) this.payload;
                int arg = this.arg;
                OxOpenAdsManager.runPostedTask((OxOpenAdsManager) this.target, payload, arg);
                return;
            }
            case 7: {
                String payload = (String) this.payload;
                int arg = this.arg;
                OxRewardAdManager.runPostedTask((OxRewardAdManager) this.target, payload, arg);
                return;
            }
            case 8: {
                com.applovin.exoplayer2.d.g_2 payload = (com.applovin.exoplayer2.d.g_2) this.payload;
                int arg = this.arg;
                com.applovin.exoplayer2.d.g_2.a_2.hn03jk((com.applovin.exoplayer2.d.g_2.a_2) this.target, payload, arg);
                return;
            }
            case 9: {
                int arg = this.arg;
                com.applovin.exoplayer2.l.p.a_2 payload = (com.applovin.exoplayer2.l.p.a_2) this.payload;
                com.applovin.exoplayer2.l.p.hn02jk((CopyOnWriteArraySet) this.target, arg, payload);
                return;
            }
            // The payload is the capture session and arg the sequence id given to
            // onCaptureSequenceAborted.
            case 10:
                ((CameraCaptureSession.CaptureCallback) ((CaptureCallbackHolder) this.target).callback).onCaptureSequenceAborted((CameraCaptureSession) this.payload, this.arg);
                return;
            // arg is passed as the error code to onError for the camera device held in payload.
            case 11:
                ((StateCallbackHolder) this.target).callback.onError((CameraDevice) this.payload, this.arg);
                return;
            // arg and payload reach the holder's sink unchanged.
            case 12: {
                ResultSink sink = ((ResultHolder) this.target).sink;
                Serializable payload = (Serializable) this.payload;
                sink.deliver(this.arg, payload);
                return;
            }
            // Any kind outside 0 to 12 ends here, so an unknown kind runs as a popup request.
            default: {
                BaseCreatorFragment fragment = (BaseCreatorFragment) this.target;
                View payload = (View) this.payload;
                fragment.showWarningPopup(this.arg, payload);
            }
        }
    }
}
