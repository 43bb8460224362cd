/*
 * Base for screens that carry a banner slot and a billing entrance sharing its space.
 * setContentView finds both views, and onResume reloads a missing banner and starts auto-refresh,
 * which onPause stops. onDestroy destroys the unit's ads. A BannerLoadListener sets bannerLoaded
 * on success, and updateBillingEntrance then hides the entrance. Subclasses supply the unit id.
 */
package app.ads2;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.adsdk.android.ads.banner.OxBannerAdManager;
import com.adsdk.android.ads.util.AdSdkLog;

import analytics.Analytics;
import app.billing.BillingFlowLauncher;
import app.ads.AdCallbackDispatcher;
import app.billing2.PurchaseStore;
import app.ui.ClickDispatcher;
import app.intent.IntentHelper;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.billing.BillingActivity;
import qrcode.reader.barcode.scanner.module.create.CreateQRCodeActivity;
import qrcode.reader.barcode.scanner.module.mine.CreateCardActivity;

public abstract class BaseBannerActivity extends AppCompatActivity {

    public abstract String getBannerUnitId();

    /**
     * Only BannerLoadListener sets this, and nothing here resets it, so onResume keeps retrying
     * until the first banner arrives.
     */
    public boolean bannerLoaded = false;
    public final HomeBannerAdListener bannerListener = new HomeBannerAdListener();
    public ViewGroup bannerContainer;
    public ViewGroup billingEntrance;

    public final void updateBillingEntrance() {
        // Returns quietly when called before setContentView has found the view.
        if (billingEntrance == null) return;
        if (BillingActivity.isSubscribed() || bannerLoaded) {
            billingEntrance.setVisibility(View.GONE);
        } else {
            billingEntrance.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);

        bannerContainer = findViewById(R.id.banner_container);
        // The layout must contain this id, because the click listener below is set without a null
        // check.
        billingEntrance = findViewById(R.id.cl_billing_entrance);

        IntentHelper.adjustAdHeight( this, bannerContainer);
        IntentHelper.adjustAdHeight( this, billingEntrance);

        // value unused
        boolean appFlag = BillingFlowLauncher.initialized;
        PurchaseStore.ownedProductsLive.observe(this, new AdCallbackDispatcher(this, 24));

        billingEntrance.setOnClickListener(new ClickDispatcher(this, 2));
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (!BillingActivity.isSubscribed()) {
            OxBannerAdManager.getInstance().stopAutoRefresh(getBannerUnitId());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (!BillingActivity.isSubscribed()) {
            // The create screens never reload here. A load is only issued when the manager already
            // has a load listener registered for this unit.
            if (!bannerLoaded && !(this instanceof CreateQRCodeActivity) &&
                    !(this instanceof CreateCardActivity) &&
                    OxBannerAdManager.getInstance().getAdLoadListener(getBannerUnitId()) != null) {
                AdSdkLog.d("Home banner not loaded，start reload");
                if (!BillingActivity.isSubscribed()) {
                    Analytics.logEvent("ad_banner_request"); // 首页支撑点广告，请求
                    OxBannerAdManager.getInstance().load(1, getBannerUnitId(), new BannerLoadListener(this));
                }
            }
            // Called on every resume for non-subscribers, pairing with stopAutoRefresh in onPause.
            OxBannerAdManager.getInstance().startAutoRefresh(getBannerUnitId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        OxBannerAdManager.getInstance().destroyAds(getBannerUnitId(), null);

        String bannerUnitId = getBannerUnitId();
        // When a create screen closes, one banner is preloaded for the unit if none remain cached.
        if ((this instanceof CreateQRCodeActivity || this instanceof CreateCardActivity) &&
                OxBannerAdManager.getInstance().fetchAdsCount(bannerUnitId) == 0) {
            OxBannerAdManager.getInstance().preload(1, bannerUnitId);
        }
    }
}
