/*
 * Wraps a loaded Google Mobile Ads native ad so the SDK's base native-ad lifecycle can show it
 * inside a host container. show checks the ad, the view binder, the container and a remote memory
 * limit. It then builds a NativeAdView from the binder's layout through createNativeAdView and
 * replaces the container's children with it. Paid events from the ad pass through reportRevenue to
 * the base class and AdEventReporter. release destroys the ad later on the SDK runtime handler,
 * after which show reports the ad as not ready.
 */
package com.adsdk.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.adsdk.android.ads.config.AdFormat;
import com.adsdk.android.ads.nativead.BaseNativeAd;
import com.adsdk.android.ads.util.AdSdkLog;
import com.adsdk.android.ads.util.OxRemoteConfigHelper;
import com.adsdk.android.ads.util.error.OxError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import qrcode.reader.barcode.scanner.R;

public class AdmobNativeAd extends BaseNativeAd {

    /**
     * Set to null by releaseNativeAd; show treats null as not ready.
     */
    public NativeAd nativeAd;
    /**
     * Holds the view last built by show so hide can make it invisible; cleared on release.
     */
    public NativeAdView nativeAdView;

    public AdmobNativeAd(AdUnit adUnit, NativeAd nativeAd) {
        super(adUnit);
        this.nativeAd = nativeAd;
        // Registered once here; releaseNativeAd unregisters it before destroy, so no revenue is
        // reported after release.
        this.nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                reportRevenue(adValue);
            }
        });
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }


    /**
     * Static entry that lets outside code trigger the same revenue path the paid-event listener
     * uses.
     */
    public static void callRevenue(AdmobNativeAd nativeAd, AdValue value) {
        nativeAd.reportRevenue(value);
    }

    /**
     * Each paid event marks revenue on the base class and forwards the value with the current
     * placement and revenueExtras.
     */
    private void reportRevenue(AdValue valuer) {
        AdSdkLog.d("OxAdmobNativeAd", "onOxAdRevenue");
        onRevenuePaid();
        AdEventReporter.reportAdRevenue(adUnit, AdFormat.NATIVE, placement, valuer, revenueExtras);
    }

    /**
     * Runs on the runtime handler via release. Exceptions from destroy are swallowed, so the
     * references are still cleared.
     */
    private void releaseNativeAd(){
        if (nativeAd != null){
            try {
                nativeAd.setOnPaidEventListener(null);
                nativeAd.destroy();
            } catch (Exception e){
                e.printStackTrace();
            }
            nativeAd = null;
            nativeAdView = null;
        }
    }

    @Override
    public void show(ViewGroup v, String action) {
        // The checks run in order. Each failure reports the show result with a reason, notifies
        // display failure and returns before any view is touched.
        if (nativeAd == null) {
            reportShowResult(action, "Ad Not Ready");
            onDisplayFailed(OxError.createError(23));
            return;
        }

        if (viewBinder == null) {
            reportShowResult(action, "ViewBinder not set");
            onDisplayFailed(OxError.createError(24));
            return;
        }

        if (v == null) {
            reportShowResult(action, "Ad Container Not Found");
            onDisplayFailed(OxError.createError(24));
            return;
        }

        // The memory-limit failure is reported through reportMemoryLimit instead of
        // reportShowResult.
        if (OxRemoteConfigHelper.isMemoryLimitReached(AdFormat.NATIVE)) {
            AdEventReporter.reportMemoryLimit(getAdUnitId(), action);
            onDisplayFailed(new OxError(21, "Memory limit reached", OxError.ErrorType.OxSdk));
            return;
        }

        // A null reason records a successful show before the view is built.
        reportShowResult(action, null);
        super.onShowStart();
        // Built with the application context, not the container's context.
        nativeAdView = createNativeAdView(context.getApplicationContext(), nativeAd);
        // Clears any previous content so the container holds only this ad view.
        v.removeAllViews();
        v.addView(nativeAdView);
        nativeAdView.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the binder's layout inside a fresh NativeAdView and fills each asset view the
     * layout contains. Any id not found in the layout is skipped, so a layout can leave out
     * fields. The ad is attached last with setNativeAd, after all asset views are registered.
     */
    public final NativeAdView createNativeAdView(Context context, NativeAd ad) {
        View titleLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.viewBinder.getLayoutId(), null);
        NativeAdView adView = new NativeAdView(context);
        adView.addView(titleLayout);
        TextView titleView = adView.findViewById(this.viewBinder.getTitleId());
        if (titleView != null) {
            titleView.setText(ad.getHeadline());
            adView.setHeadlineView(titleView);
        }

        TextView bodyView = adView.findViewById(this.viewBinder.getBodyId());
        if (bodyView != null) {
            bodyView.setText(ad.getBody());
            adView.setBodyView(bodyView);
        }

        TextView actionView = adView.findViewById(this.viewBinder.getActionId());
        if (actionView != null) {
            actionView.setText(ad.getCallToAction());
            adView.setCallToActionView(actionView);
        }

        ImageView iconImageView = adView.findViewById(this.viewBinder.getIconId());
        if (iconImageView != null) {
            // The icon view is registered even when the ad has no icon, keeping whatever image it
            // already shows.
            if (ad.getIcon() != null) {
                iconImageView.setImageDrawable(ad.getIcon().getDrawable());
            }
            adView.setIconView(iconImageView);
        }

        // A plain placeholder in the layout is swapped for a MediaView so it can be registered as
        // the media view.
        MediaView imageMediaView = wrapAsMediaView(adView.findViewById(this.viewBinder.getMediaId()));
        if (imageMediaView != null) {
            adView.setMediaView(imageMediaView);
        }

        ViewGroup starRatingView = adView.findViewById(this.viewBinder.getStarRatingViewId());
        // Ratings below 3.5 get no drawable, so the rating view is left as is and not registered;
        // for example 4.2 falls into the 4 bucket.
        if (ad.getStarRating() != null && starRatingView != null) {
            Drawable starRatingDrawable = getRatingDrawable(ad.getStarRating().floatValue());
            if (starRatingDrawable != null) {
                ImageView starRatingIV = new ImageView(context.getApplicationContext());
                starRatingIV.setLayoutParams(starRatingView.getLayoutParams());
                starRatingIV.setImageDrawable(starRatingDrawable);
                // The rating container's children are replaced by one ImageView that uses the
                // container's own layout params.
                starRatingView.removeAllViews();
                starRatingView.addView(starRatingIV);
                adView.setStarRatingView(starRatingView);
            }
        }

        TextView advertiserView = adView.findViewById(this.viewBinder.getAdvertiserId());
        // The advertiser text is set and registered only when the ad supplies one.
        if (advertiserView != null && ad.getAdvertiser() != null) {
            advertiserView.setText(ad.getAdvertiser());
            adView.setAdvertiserView(advertiserView);
        }

        adView.setNativeAd(ad);
        return adView;
    }

    // Hides a plain placeholder view and inserts a MediaView right after it with the same layout params.
    public static MediaView wrapAsMediaView(View view){
        // A null input returns null, and a view that is already a MediaView is returned unchanged
        // with nothing added.
        if (view == null){
            return null;
        }
        if (view instanceof MediaView){
            return (MediaView)view;
        }
        Context context = view.getContext();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        MediaView imageMediaView = new MediaView(context.getApplicationContext());
        // The view must already have a ViewGroup parent. The placeholder stays in the tree, only
        // hidden, and the new view goes at index + 1 so it takes the placeholder's place in the
        // child order.
        ViewGroup parent = (ViewGroup)view.getParent();
        int index = parent.indexOfChild(view);
        view.setVisibility(View.GONE);
        parent.addView(imageMediaView, index + 1, layoutParams);
        return imageMediaView;
    }

    /**
     * Picks a star image by buckets checked from the highest down: 5 and above, 4.5, 4 and 3.5.
     * For example 3.7 gives the 3.5 image and 3.4 gives null. Any failure while loading the
     * resource also yields null.
     */
    public final Drawable getRatingDrawable(float rating){
        try {
            if (rating >= 5){
                return context.getResources().getDrawable(R.drawable.oxsdk_ad_stars_5);
            } else if (rating >= 4.5){
                return context.getResources().getDrawable(R.drawable.oxsdk_ad_stars_4_5);
            } else if (rating >= 4){
                return context.getResources().getDrawable(R.drawable.oxsdk_ad_stars_4);
            } else if (rating >= 3.5){
                return context.getResources().getDrawable(R.drawable.oxsdk_ad_stars_3_5);
            }
        } catch (Throwable e){
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public void hide(){
        // Only hides the view; it stays attached and the ad stays loaded.
        if (nativeAdView != null && nativeAdView.getParent() != null){
            nativeAdView.setVisibility(View.GONE);
        }
    }

    @Override
    public void release() {
        // The base release runs first and at once; the native ad is freed later on the handler
        // thread.
        super.release();
        AdSdkLog.d("OxAdmobNativeAd", "doRelease");
        SdkRuntime.getInstance().getHandler().post(
                new Runnable() {
                    @Override
                    public void run() {
                        releaseNativeAd();
                    }
                }
        );
    }
}
