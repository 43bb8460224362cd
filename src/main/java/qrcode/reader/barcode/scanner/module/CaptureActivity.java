/*
 * Runs the app's main screen: five pages in a ViewPager that cannot be swiped, with a TabLayout
 * below using custom views built from parallel title and icon arrays. onCreate builds the pages
 * and tabs and then runs the startup tasks in order: a one-time notification prompt, a remote
 * config fetch, a one-time what's-new dialog, a new-version check that can open UpdatingActivity,
 * the counting of app openings for the rate-us prompt, and a keep-alive task. The activity is the
 * pager's page listener, and hn02jk restyles the status bar and toolbar for each position.
 * Notification extras and data URIs are routed by handleIntent on first creation and in
 * onNewIntent. onDestroy unregisters from EventBus and resets the shared ad state.
 */
package qrcode.reader.barcode.scanner.module;

import a3.zxa08;

import app.ads2.BaseBannerActivity;
import app.ads2.InterstitialState;
import app.ads2.NativeAdSlot;
import app.ads2.ResultNativeAd;

import alert.AlertButtonListener;

import analytics.Analytics;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.activity.result.contract.ActivityResultContracts;

import app.billing.BillingFlowLauncher;

import com.adsdk.android.ads.interstitial.OxInterstitialAdManager;
import com.adsdk.android.ads.nativead.OxNativeAdManager;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.creator.TypeListFragment;

import dialog.DialogHost;

import app.ads.AdCallbackDispatcher;
import app.ads.MultiTaskHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.intent.IntentHelper;

import app.history.HistoryFragment;
import history.HistoryTabFragment;

import java.util.LinkedList;
import java.util.List;

import app.ui.listeners.CaptureActivityCallbacks;
import app.ui.listeners.ConfigHolder;
import app.ui.listeners.DialogDismissClickListener;
import main.FinishMainEvent;
import main.TabPagerAdapter;

import app.authenticator.MineFragment;

import org.greenrobot.eventbus.ThreadMode;

import app.prefs.Prefs;

import app.billing2.PurchaseStore;

import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.customviews.NonScrollableViewPager;
import qrcode.reader.barcode.scanner.entities.NewVersionInfo;
import qrcode.reader.barcode.scanner.module.scan.CropImageActivity;
import qrcode.reader.barcode.scanner.module.updating.UpdatingActivity;
import qrcode.reader.barcode.scanner.stay.StayService;

import app.scan.page.ScanFragment;

import app.callbacks.MultiHelper;

import statusbar.StatusBarHelper;

import app.ui.ClickHandler;
import app.ui.SettingsFragment;

import app.version.VersionUtils;

import androidx.activity.result.ActivityResultLauncher;

public final class CaptureActivity extends BaseBannerActivity implements zxa08
    {
    public static final int defaultTabIndex;

    public static final int INITIAL_VALUE = 0;

    public Toolbar toolbar;
    /**
     * Page order is fixed at 0 scan, 1 create, 2 history, 3 mine, 4 settings. hn02jk relies on
     * index 2 being the history holder.
     */
    public LinkedList<Fragment> fragments = new LinkedList<>();
    public NonScrollableViewPager viewPager;
    /**
     * Indexed in parallel with fragments, so entry i titles and decorates page i.
     */
    public String[] tabTitles;
    public int[] tabIcons;
    /**
     * Registered while the activity is being constructed, because AndroidX only allows
     * registerForActivityResult before the activity reaches STARTED.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CaptureActivityCallbacks(this));

    static
        {
        int index = 0;
        defaultTabIndex = index;
        }

    /**
     * Delivered on the main thread whenever a FinishMainEvent is posted while this activity is
     * registered, and it closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FinishMainActivityEvent(FinishMainEvent event)
        {
        if (event == null)
            {
            return;
            }
        this.finish();
        }

    @Override
    public final void hn01jk(int state)
        {
        }

    /**
     * For position 0 (scan), the status bar turns black and the toolbar is hidden. Any other
     * position gets the primary colour, a visible toolbar and a title from the page. For example,
     * position 2 shows history_title and position 4 shows title_setting.
     */
    @Override
    public final void hn02jk(int position)
        {
        if (position == 0)
            {
            StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.color_black));
            }
        else
            {
            StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.color_primary));
            }

        // The keyboard-hiding else branch below runs only when toolbar is null.
        if (toolbar != null)
            {
            IntentHelper.prepareToolbar(this, toolbar);
            if (position == 0)
                {
                toolbar.setVisibility(View.GONE);
                }
            else
                {
                toolbar.setVisibility(View.VISIBLE);
                toolbar.setLogo(null);
                toolbar.setSubtitle(null);
                toolbar.setBackgroundColor(getResources().getColor(R.color.color_primary));
                if (toolbar != null)
                    toolbar.setTitleTextColor(getResources().getColor(R.color.color_white));
                if (position == 1)
                    {
                    String creatStr = getResources().getString(R.string.create_title);
                    if (toolbar != null) toolbar.setTitle(creatStr);
                    }
                else if (position == 2)
                    {
                    String genStr = getResources().getString(R.string.history_title);
                    if (toolbar != null)
                        toolbar.setTitle(genStr);
                    }
                else if (position == 3)
                    {
                    String mineStr = getResources().getString(R.string.mine_title);
                    if (toolbar != null) toolbar.setTitle(mineStr);
                    }
                else if (position == 4)
                    {
                    String mineStr = getResources().getString(R.string.title_setting);
                    if (toolbar != null) toolbar.setTitle(mineStr);
                    }
                }
            }
        else
            {
            // 关闭键盘
            View view = this.getCurrentFocus();
            if (view != null)
                {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

        // Leaving for any page except history clears any non-empty search text in every history
        // subpage, so history opens next time with an empty search box.
        if (position != 2)
            {
            // Guards the get(2) below. With three pages or fewer there is no history holder to
            // clear.
            if (this.fragments.size() <= 2)
            {
                return;
            }
            Fragment historyPage = this.fragments.get(2);
            if (historyPage instanceof HistoryTabFragment)
                {
                HistoryTabFragment historyTab = (HistoryTabFragment) historyPage;
                for (Fragment fragment : (List<Fragment>) historyTab.pages)
                    {
                    // Each subpage is cast directly, so a history holder page that is not a
                    // HistoryFragment would throw ClassCastException here.
                    HistoryFragment historyFragment = (HistoryFragment) fragment;
                    if (historyFragment.searchInput != null
                        && !TextUtils.isEmpty(historyFragment.searchInput.getText()))
                        {
                        historyFragment.searchInput.setText((CharSequence) null);
                        }
                    }
                }
            }
        }

    @Override
    public final void hn03jk(int position, float offset)
        {
        }

    @Override
    public final String getBannerUnitId()
        {
        return "QR2021_B_Main";
        }

    @Override
    public final void onCreate(Bundle bundle)
        {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_main);

         // The scan page opens first, so the status bar starts black, as hn02jk does for position
         // 0.
         StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.color_black));

        Boolean defaultShowNotice = Boolean.TRUE;
        // The notification prompt appears only once the rate-us dialog has been shown at least 3
        // times. Its flag is cleared before the prompt is shown, so it never appears again, even
        // if the prompt returns early or is dismissed.
        Boolean showNotice = (Boolean) Prefs.get(this, "pref_should_show_once_notice_dialog", defaultShowNotice);
        if (IntentHelper.getRateUsShownCount() >= 3 && defaultShowNotice.equals(showNotice))
            {
            Prefs.put(this, "pref_should_show_once_notice_dialog", false);
            showNotificationPermissionDialog();
            }

        CaptureActivityCallbacks callbacks = new CaptureActivityCallbacks(this);

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // The fetch and activation run asynchronously. The completion is passed to the dispatcher,
        // which wraps this activity's callbacks.
        remoteConfig.fetchAndActivate().addOnCompleteListener(new AdCallbackDispatcher(callbacks, 29));

        // Checked first because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            {
            EventBus.getDefault().register(this);
            }

        // The order must match the fragments list and tabIcons, because tabs are labelled by
        // index.
        this.tabTitles = new String[]{
            this.getResources().getString(R.string.scanner_text),
            this.getResources().getString(R.string.create_text),
            this.getResources().getString(R.string.history_title),
            this.getResources().getString(R.string.mine_title),
            this.getResources().getString(R.string.title_setting)
            };

        this.tabIcons = new int[]{
            R.drawable.ic_tab_scanner_selector,
            R.drawable.ic_tab_creator_selector,
            R.drawable.ic_tab_history_selector,
            R.drawable.ic_tab_mine_selector,
            R.drawable.ic_tab_settings_selector
            };

        HistoryTabFragment holder = new HistoryTabFragment();
        holder.callback = new CaptureActivityCallbacks(this);

        ScanFragment scanFragment = new ScanFragment();
        MineFragment mineFragment = new MineFragment();
        // Set before the page is shown, so the scan page holds a handler that refers to both this
        // activity and the mine page.
        scanFragment.taskHandler = new MultiTaskHandler(19, this, mineFragment);
        SettingsFragment settingsFragment = new SettingsFragment();
        // This is a static field, so it is shared by every SettingsFragment and points at the scan
        // page created on this run.
        SettingsFragment.premiumState = new ConfigHolder(scanFragment);

        // The list is cleared first so that the five pages always sit at indices 0 to 4.
        this.fragments.clear();
        this.fragments.add(scanFragment);
        this.fragments.add(new TypeListFragment());
        this.fragments.add(holder);
        mineFragment.parentViewModel = new CaptureActivityCallbacks(this);
        this.fragments.add(mineFragment);
        this.fragments.add(settingsFragment);

        this.viewPager = ((NonScrollableViewPager) this.findViewById(R.id.viewpager));
        // With swiping off, pages change only through tab taps or setCurrentItem, for example in
        // handleIntent.
        this.viewPager.setScrollingEnabled(false);
        TabLayout tabLayout = this.findViewById(R.id.indicator_tab);

        toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        toolbar.setLogo(null);
        toolbar.setSubtitle(null);
        toolbar.setNavigationIcon(null);

        TabPagerAdapter adapter = new TabPagerAdapter(this, getSupportFragmentManager(), this.fragments, this.tabTitles, this.tabIcons);

        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        // The limit is size minus 1, which is 4, so all five pages stay alive off screen and are
        // not recreated when tabs switch.
        viewPager.setOffscreenPageLimit(adapter.fragments.size() - 1);
        // This creates one tab per adapter page. The loop below then replaces each tab's view with
        // the adapter's title and icon at the same index.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        for (int i = 0; i < tabLayout.getTabCount(); ++i)
            {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null)
                {
                View tabView = LayoutInflater.from(adapter.context).inflate(R.layout.indicator_item_layout, null);
                ((TextView) tabView.findViewById(R.id.tv_indicator_item)).setText(adapter.titles[i]);
                ((ImageView) tabView.findViewById(R.id.iv_indicator_item)).setImageResource(adapter.icons[i]);
                tab.setCustomView(tabView);
                }
            }

        // Runs after viewPager is set up, so a notification intent can switch pages. A screen
        // recreated from saved state has handled its intent already.
        if (bundle == null)
            {
            handleIntent();
            }

        boolean billingReady = BillingFlowLauncher.initialized;
        // LiveData observation is tied to this activity's lifecycle, so updates stop after it is
        // destroyed.
        PurchaseStore.ownedProductsLive.observe(this, new CaptureActivityCallbacks(this));

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The what's-new flag is consumed before the dialog is built, so the summary appears at
        // most once each time the flag is set.
        boolean isNewChange = sp.getBoolean("VersionChecker_show_whats_new", false);

        if (isNewChange)
            {
            Prefs.put(this, "VersionChecker_show_whats_new", false);
            Boolean showSummary = (Boolean) Prefs.get(this, "pref_show_update_summary", true);
            if (showSummary)
                {
                PackageInfo info = null;
                try
                    {
                    // If the lookup fails, info stays null and no dialog is shown, but the summary
                    // preference below is still turned off.
                    info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
                    }
                catch (PackageManager.NameNotFoundException e)
                    {
                    }
                String summary = getString(R.string.update_version_summary_content);
                if (info != null)
                    {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    AlertDialog dlg = builder.create();

                    View dlgView = LayoutInflater.from(this).inflate(R.layout.alert_view, null);
                    ((TextView) dlgView.findViewById(R.id.tv_alert_title))
                        .setText(getString(R.string.update_version_summary_title, info.versionName));
                    ((TextView) dlgView.findViewById(R.id.tv_alert_msg)).setText(summary);

                    builder.setView(dlgView);
                    builder.setPositiveButton(R.string.button_ok, new AlertButtonListener(dlg, 0));
                    builder.show();
                    }
                // Reached whether or not the dialog was shown, so the summary is offered only
                // once.
                Prefs.put(this, "pref_show_update_summary", false);
                }
            }

        boolean hasNewVersion = false;
        Context context = this.getApplicationContext();
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        try
            {
            NewVersionInfo info = VersionUtils.fetchNewVersionInfo();
            String currentPackageName = context.getPackageName();
            // Stays -1 if the package lookup fails, so any reported version code of 0 or more
            // counts as newer.
            int currentVersionCode = -1;
            try
                {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(currentPackageName, 0);
                currentVersionCode = packageInfo.versionCode;
                }
            catch (PackageManager.NameNotFoundException e)
                {
                }

            // With no info, latest equals current, so the else branch runs. This is also why info
            // is never null inside the newer branch.
            int latestVersionCode = info != null ? info.versionCode : currentVersionCode;
            if (latestVersionCode > currentVersionCode)
                {
                // When nothing is stored, this falls back to the current code. Example: current
                // 10, latest 12, nothing stored gives 12 > 10, so the flags are reset and 12 is
                // stored. On the next launch, 12 > 12 is false, and the flags are left as the user
                // left them unless the upgrade is compulsory.
                int preAppVersionCode = sharedPrefs.getInt("int_prev_app_version_code", currentVersionCode);
                if (latestVersionCode > preAppVersionCode || info.compulsoryUpgrading)
                    {
                    sharedPrefs.edit().putBoolean("is_click_new_at_nve", false).apply();
                    sharedPrefs.edit().putBoolean("is_show_update_dialog", true).apply();
                    sharedPrefs.edit().putInt("int_prev_app_version_code", latestVersionCode).apply();
                    }
                hasNewVersion = true;
                }
            else
                {
                sharedPrefs.edit().putBoolean("is_click_new_at_nve", false).apply();
                hasNewVersion = false;
                }
            }
        catch (Exception e)
            {
            e.printStackTrace();
            }

        if (hasNewVersion)
            {
            Context appContext = this.getApplicationContext();
            // The info is fetched a second time here and checked for null again before it is used.
            NewVersionInfo info = VersionUtils.fetchNewVersionInfo();
            boolean isShow = (Boolean) Prefs.get(appContext, "is_show_update_dialog", true);
            if (isShow && info != null)
                {
                Intent intent = new Intent(appContext, UpdatingActivity.class);
                // The activity is started from the application context, and Android requires
                // NEW_TASK for a start from a non-activity context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Passed as a Parcelable, so it goes through NewVersionInfo.writeToParcel.
                intent.putExtra("upgrade_info", info);
                intent.putExtra("isCompulsoryUpgrading", info.compulsoryUpgrading);
                appContext.startActivity(intent);
                }
            }
        Prefs.put(this, "has_new_version_code", hasNewVersion);

        MultiHelper.getInstance().getClass();
        MultiHelper.scheduleRegularPush(this);
        CaptureActivityCallbacks rateUsCallback = new CaptureActivityCallbacks(this);
        int rateUsDialogShownCount = IntentHelper.getRateUsShownCount();
        int timesOfOpening;
        // While the rate-us dialog has been shown fewer than 3 times, each launch adds one to the
        // opening counter. The dialog is offered on the 3rd, 6th and 9th opening. Example: stored
        // 2 becomes 3, it is read back as 3, and the dialog shows.
        if(rateUsDialogShownCount < 3)
        {
            SharedPreferences preferences = IntentHelper.getDefaultPreferences();
            timesOfOpening = preferences.getInt("pref_times_of_opening_app",0);
            preferences.edit().putInt("pref_times_of_opening_app",timesOfOpening+1).apply();
            rateUsDialogShownCount = IntentHelper.getRateUsShownCount();
            if (rateUsDialogShownCount < 3)
            {
                // apply() updates the in-memory preferences at once, so this read already sees the
                // incremented count.
                timesOfOpening = IntentHelper.getDefaultPreferences()
                    .getInt("pref_times_of_opening_app",0);
                if (timesOfOpening == 3 || timesOfOpening == 6 || timesOfOpening == 9)
                {
                    IntentHelper.showRateDialog(this, true,rateUsCallback);
                }
            }
        }
        StayService.runKeepAliveTask(this);
        }

    @Override
    public final void onNewIntent(Intent intent)
        {
        super.onNewIntent(intent);
        // handleIntent reads getIntent(), so the new intent must be stored first or the old one
        // would be handled again.
        setIntent(intent);
        handleIntent();
        }

    /**
     * If a notification bundle has event "event_create", it opens the create page. Any other
     * bundle logs the scan event or notification type 1 or 2 and opens the scan page. A data URI
     * is passed to CropImageActivity whether or not a bundle is present.
     */
    public final void handleIntent()
        {
        Intent intent = this.getIntent();
        // Without the pager, the notification bundle is ignored, but the data URI below is still
        // handled.
        if (this.viewPager != null)
            {
            Bundle bundle = intent.getBundleExtra("notification_bundle");
            if (bundle != null)
                {
                int notificationType = bundle.getInt("notification_type", 0);
                String notificationEvent = bundle.getString("notification_event");
                if ("event_create".equals(notificationEvent))
                    {
                    Analytics.logEvent("notification_create_click");
                    this.viewPager.setCurrentItem(1);
                    }
                else
                    {
                    if ("event_scan".equals(notificationEvent))
                        {
                        Analytics.logEvent("notification_scan_click");
                        }
                    if (1 == notificationType)
                        {
                        Analytics.logEvent("notification_live_click");
                        }
                    else if (2 == notificationType)
                        {
                        Analytics.logEvent("open_alive_notify1");
                        }
                    this.viewPager.setCurrentItem(0);
                    }
                }
            }
        Uri data = intent.getData();
        if (data != null)
            {
            Intent intent1 = new Intent(this, CropImageActivity.class);
            intent1.setData(data);
            this.startActivity(intent1);
            }
        }

    @Override
    public final void onDestroy()
    {
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }

        // The page list is emptied and released, so the activity drops its references to the
        // fragments.
        this.fragments.clear();
        this.fragments = null;

        // These native ad and interstitial singletons are static, and they are reset here so that
        // the next main screen starts with no loaded, loading or pending ad state.
        NativeAdSlot ad = ResultNativeAd.getInstance();
        ad.loaded = false;
        ad.loading = false;
        OxNativeAdManager.getInstance().destroyAds("QR2021_NB_in New Result", null);
        OxInterstitialAdManager.getInstance().destroyAds(null, null);

        InterstitialState.lastLoadTime = 0L;
        InterstitialState.pendingAction = null;
        InterstitialState.loading = false;

        super.onDestroy();
        }

    /**
     * Returns without showing anything if the activity is already destroyed or if notifications
     * can already be posted. Close and "not now" only dismiss the dialog, while enable is handled
     * by ClickHandler. The show event is logged only after the dialog is displayed.
     */
    public final void showNotificationPermissionDialog()
        {
        if (this.isDestroyed())
            {
            return;
            }
        if (IntentHelper.canPostNotifications())
            {
            return;
            }
        DialogHost dialogHost = new DialogHost(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View rootView = inflater.inflate(R.layout.dialog_enable_notice, null);
        dialogHost.setContentView(rootView);
        dialogHost.setCanceledOnTouchOutside(true);
        rootView.findViewById(R.id.close).setOnClickListener(new DialogDismissClickListener(dialogHost, 0));
        rootView.findViewById(R.id.not_now).setOnClickListener(new DialogDismissClickListener(dialogHost, 1));
        rootView.findViewById(R.id.enable).setOnClickListener(new ClickHandler(6, this, dialogHost));
        dialogHost.show();
        Analytics.logEvent("notifi_permission_show");
        }
    }
