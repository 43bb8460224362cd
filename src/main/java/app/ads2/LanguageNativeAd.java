/*
 * Native ad slot whose layout binds icon, call-to-action, headline, description, options view and
 * media image. Unlike ResultNativeAd, it gets no analytics events for clicks, display failures or
 * shows.
 */
package app.ads2;

import com.adsdk.android.ads.nativead.ViewBinder;

import qrcode.reader.barcode.scanner.R;

public final class LanguageNativeAd extends NativeAdSlot {
    @Override
    public final ViewBinder getViewBinder() {
        return new ViewBinder.Builder()
                .setLayoutId(R.layout.ad_native_language)
                .setIconId(R.id.ad_app_icon)
                .setActionId(R.id.ad_call_to_action)
                .setTitleId(R.id.ad_headline)
                .setBodyId(R.id.ad_desc)
                .setOptionViewId(R.id.ad_options_view)
                .setMediaId(R.id.ad_image)
                .build();
    }

    @Override
    public final String getAdUnitId() {
        return "QR2021_N_Language";
    }

    public static volatile LanguageNativeAd instance;
    /**
     * Double-checked locking on the volatile field keeps first calls that race from building two
     * instances.
     */
    public static LanguageNativeAd getInstance() {
        if (instance == null) {
            synchronized (LanguageNativeAd.class) {
                if (instance == null) {
                    instance = new LanguageNativeAd();
                }
            }
        }
        return instance;
    }
}
