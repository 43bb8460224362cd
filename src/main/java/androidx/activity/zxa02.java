package androidx.activity;

import com.adsdk.core.AdAdapter;
import com.adsdk.core.AdDispatcher;
import com.adsdk.core.AdMobBannerAd;
import com.adsdk.core.AdmobInterstitialAd;
import com.adsdk.core.AdmobMrecAd;
import com.adsdk.core.ApsAdManager;
import com.adsdk.core.DiscoveryPluginBridge;
import com.adsdk.core.MaxAppOpenAdsAd;
import com.adsdk.core.MaxMrecAd;

/**
 * The app's posted runnables, one per kind, each handing on to its target's static step.
 */
public final class zxa02 implements Runnable {
    public final Object target;
    public final int kind;

    public zxa02(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Selection dialog (4 countries, 5 search engines): scrolls its list to the stored
            // choice.
            case 4:
            case 5: {
                app.ui.SelectionDialog dialog = (app.ui.SelectionDialog) target;
                androidx.recyclerview.widget.ListAdapter adapter = (androidx.recyclerview.widget.ListAdapter) dialog.list.getAdapter();
                int index = -1;
                java.util.List items = adapter == null ? java.util.Collections.emptyList() : adapter.getCurrentList();
                for (int i = 0; i < items.size(); i++) {
                    String item = (String) items.get(i);
                    // Country rows read "flag#name#code"; the stored value is the code.
                    if (item.equals(dialog.selectedValue) || item.endsWith("#" + dialog.selectedValue)) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    dialog.list.scrollToPosition(index);
                }
                return;
            }
            // Dispatcher timeout: drops the waiting tasks and completes.
            case 7:
                AdDispatcher.callFinish((AdDispatcher) target);
                return;
            case 8:
                AdMobBannerAd.callDestroy((AdMobBannerAd) target);
                return;
            // Amazon APS not yet initialized: reports the state 100 ms later.
            case 9:
                ApsAdManager.checkInitialized((ApsAdManager.InitCallback) target);
                return;
            case 10:
                AdmobInterstitialAd.doRelease((AdmobInterstitialAd) target);
                return;
            case 11:
                AdmobMrecAd.doRelease((AdmobMrecAd) target);
                return;
            case 15:
                DiscoveryPluginBridge.dispatchPushTcString((DiscoveryPluginBridge) target);
                return;
            case 18:
                MaxMrecAd.onDestroyBridge((MaxMrecAd) target);
                return;
            case 19:
                MaxAppOpenAdsAd.onDestroyBridge((MaxAppOpenAdsAd) target);
                return;
            // Adapter load timeout.
            case 20:
                AdAdapter.callInitFailed((AdAdapter) target);
                return;
            default:
                return;
        }
    }
}
