/*
 * Native slot used by the result screens and created once, lazily, through double-checked locking
 * on a volatile field. Its layout binds icon, call-to-action, headline and description, but no
 * options or media view. NativeAdSlot and NativeAdListener log analytics events only for this
 * class.
 */
package app.ads2;

import com.adsdk.android.ads.nativead.ViewBinder;

import qrcode.reader.barcode.scanner.R;

public final class ResultNativeAd extends NativeAdSlot {

    @Override
    public final ViewBinder getViewBinder() {
        return new ViewBinder.Builder()
                .setLayoutId(R.layout.ad_native_result)
                .setIconId(R.id.ad_app_icon)
                .setActionId(R.id.ad_call_to_action)
                .setTitleId(R.id.ad_headline)
                .setBodyId(R.id.ad_desc)
                .build();
    }

    @Override
    public final String getAdUnitId() {
        return "QR2021_NB_in New Result";
    }

    public static volatile ResultNativeAd instance;
    public static ResultNativeAd getInstance() {
        if (instance == null) {
            synchronized (ResultNativeAd.class) {
                if (instance == null) {
                    instance = new ResultNativeAd();
                }
            }
        }
        return instance;
    }
}
