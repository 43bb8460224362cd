/*
 * Shows a language picker. The toolbar title follows the device language, and the list of
 * languages moves the device's language to the top when the list contains it. A native ad slot is
 * hidden for subscribers and otherwise filled from the shared LanguageNativeAd, either at once or
 * when a load finishes. onDestroy detaches this screen from that slot and resets it.
 */
package qrcode.reader.barcode.scanner.module;

import app.ads2.LanguageNativeAd;
import app.ads2.NativeAdSlot;

import analytics.Analytics;

import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import camera.BackgroundTask;

import com.adsdk.android.ads.OxAdSdk;
import com.adsdk.android.ads.nativead.OxNativeAdManager;
import com.google.android.material.appbar.MaterialToolbar;

import app.intent.ToolbarNavigationListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.compat.LocaleCompat;

import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.billing.BillingActivity;

import statusbar.StatusBarHelper;

import app.ui.AppListAdapter;
import app.ui.BillingCallback;
import app.ui.ClickDispatcher;

public class LanguageActivity extends AppCompatActivity
{
    /**
     * The list position where the device's language is moved to, which is always 0.
     */
    public static final int initialIndex;

    /**
     * Stays "en" unless the device language is found in the language list.
     */
    public String languageCode = "en";
    public ObjectAnimator animator;

    static
    {
        int index = 0;
        initialIndex = index;
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_language);
        Analytics.logEvent("launch_select_language_show");

        Configuration configuration = getResources().getConfiguration();
        String lang;
        // Configuration.getLocales exists only from API 24. Older versions read the deprecated
        // single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            lang = LocaleCompat.getFirstLocale(configuration.getLocales()).getLanguage();
        }
        else
        {
            lang = configuration.locale.getLanguage();
        }

        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.color_primary));

        String title = "Language";
        // Unlisted languages keep the English title. Spanish and Portuguese share "Idioma".
        switch (lang)
        {
            case "es":
            case "pt":
                title = "Idioma";
                break;
            case "fr":
                title = "Langues";
                break;
            case "de":
                title = "Sprache";
                break;
            case "ru":
                title = "Язык";
                break;
            case "ja":
                title = "言語";
                break;
        }

        MaterialToolbar toolbar = this.findViewById(R.id.toolbar);
        toolbar.setTitle(title);

        toolbar.setNavigationIcon(null);
        toolbar.setTitleTextAppearance(this, R.style.MainToolbarTitle);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        this.setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.color_primary));

        toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this, 1));
        RecyclerView recyclerView = this.findViewById(R.id.rv);
        ListAdapter appListAdapter = new AppListAdapter(this);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(appListAdapter);

        String[] languages = getResources().getStringArray(R.array.languages);
        // The list is copied because Arrays.asList is fixed-size, and the remove and add below
        // would throw on it.
        List<String> languageList = new ArrayList(Arrays.asList(languages));
        // Example: a device set to "fr" with "fr" in the array gets "fr" moved to index 0, and
        // languageCode becomes "fr". An English device leaves the array order unchanged.
        if (!lang.equals("en") && languageList.contains(lang))
        {
            this.languageCode = lang;
            languageList.remove(this.languageCode);
            languageList.add(initialIndex, this.languageCode);
        }
        appListAdapter.submitList(languageList);

        NativeAdSlot ad = LanguageNativeAd.getInstance();
        Bundle adBundle = new Bundle();
        // Subscribers get no ad, but an AdChance event tagged Vip is still tracked for the unit.
        if (BillingActivity.isSubscribed())
        {
            findViewById(R.id.vAdDivider).setVisibility(View.GONE);
            findViewById(R.id.cv_ad).setVisibility(View.GONE);
            {
                ad.getClass();
                String adUnitId = "QR2021_N_Language";
                adBundle.putString("AdUnityId", adUnitId);
                adBundle.putString("Result", "Vip");
                OxAdSdk.trackEvent("AdChance", adBundle);
            }
        }
        else
        {
            ad.getClass();
            String adUnitId = "QR2021_N_Language";
            adBundle.putString("AdUnityId", adUnitId);
            OxAdSdk.trackEvent("AdChance", adBundle);
            ViewGroup parent = findViewById(R.id.fl_native_ad_container);
            // With no ad ready, the loading placeholder appears, and the callback and listener are
            // attached before the load starts. A load starts only if none is already in flight,
            // which prevents duplicate requests. If an ad became ready in the meantime, it is
            // shown straight away.
            if (!ad.hasAd())
            {
                View loadingView = findViewById(R.id.ad_loading);
                loadingView.setVisibility(View.VISIBLE);
                View flashView = loadingView.findViewById(R.id.iv_flash_container);
                flashView.post(new BackgroundTask(this, 7));
                ad.callback = new BillingCallback(this, ad, parent, 9);
                OxNativeAdManager.getInstance().addAdLoadListener(adUnitId, ad.loadListener);
                if (!ad.hasAd())
                {
                    if (!ad.loading)
                    {
                        ad.loading = true;
                        OxNativeAdManager.getInstance().load(1, adUnitId, ad.loadListener);
                    }
                }
                else
                {
                    ad.showAd2(this, parent);
                }
            }
            else
            {
                ad.showAd2(this, parent);
            }
        }
        View doneButton = this.findViewById(R.id.ivDone);
        doneButton.setOnClickListener(new ClickDispatcher(this, 4));
    }

    @Override
    public final void onDestroy()
    {
        // Drops the callback, which holds this activity and its ad container, before the ad is
        // hidden and destroyed.
        LanguageNativeAd.getInstance().callback = null;
        {
            String adUnitId = "QR2021_N_Language";
            OxNativeAdManager.getInstance().hidAd(adUnitId);
        }
        {
            // Clearing loaded and loading lets the next language screen start a fresh load instead
            // of waiting on a stale one.
            NativeAdSlot ad = LanguageNativeAd.getInstance();
            ad.loaded = false;
            ad.loading = false;
            OxNativeAdManager.getInstance().destroyAds("QR2021_N_Language", null);
        }
        super.onDestroy();
    }
}
