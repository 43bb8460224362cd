package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import app.analytics.Analytics;

import app.billing.BillingFlowLauncher;

import app.billing2.PurchaseStore;

import app.intent.IntentHelper;

import app.prefs.Prefs;

import app.ui.listeners.ConfigHolder;

import f2.c_2;
import f2.f_2;
import f2.g_2;

import java.util.List;

import qrcode.reader.barcode.scanner.BarcodeApplication;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.billing.BillingActivity;
import qrcode.reader.barcode.scanner.module.scan.ScanTipsActivity;
import qrcode.reader.barcode.scanner.module.settings.AboutActivity;
import qrcode.reader.barcode.scanner.module.settings.FeedbackActivity;

/**
 * Settings screen. It builds the preference tree from XML, dispatches preference clicks, and
 * updates the premium rows from the owned-products live value.
 */
public class SettingsFragment extends c_2 {
  public static ConfigHolder premiumState;

  public final PreferenceChangeListener prefListener = new PreferenceChangeListener(this);

  @Override
  public final void hn06jk(String rootKey) {
    g_2 manager = d;
    if (manager == null) {
      throw new RuntimeException("This should be called after super.onCreate.");
    }
    Context context = requireContext();
    manager.hn05jk = true;
    f_2 inflater = new f_2(context, manager);
    XmlResourceParser parser = context.getResources().getXml(R.xml.preferences_settings);
    PreferenceGroup inflated;
    try {
      inflated = inflater.hn03jk(parser);
    } finally {
      // The parser is closed even when inflation throws.
      parser.close();
    }
    PreferenceScreen result = (PreferenceScreen) inflated;
    result.hn010jk(manager);
    SharedPreferences.Editor editor = manager.hn04jk;
    if (editor != null) {
      editor.apply();
    }
    manager.hn05jk = false;
    PreferenceScreen preferenceScreen;
    if (rootKey == null) {
      preferenceScreen = result;
    } else {
      Preference found = result.n(rootKey);
      // rootKey must name a nested PreferenceScreen. A missing key or another preference type
      // fails here.
      if (!(found instanceof PreferenceScreen)) {
        throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
      }
      preferenceScreen = (PreferenceScreen) found;
    }
    g_2 current = d;
    PreferenceGroup existing = current.hn07jk;
    // Setting the same screen again neither tears down nor replaces anything. Otherwise the old
    // screen's c() runs before the swap.
    if (preferenceScreen != existing) {
      if (existing != null) {
        existing.c();
      }

      current.hn07jk = preferenceScreen;
      if (preferenceScreen != null) {
        f = true;
        if (g) {
          Handler handler = i;
          // The hasMessages check keeps at most one message 1 pending, so repeated calls do not
          // queue duplicates.
          if (!handler.hasMessages(1)) {
            handler.obtainMessage(1).sendToTarget();
          }
        }
      }
    }

    // Either lookup leaves null when d or its screen is missing, and BillingCallback receives the
    // values as they are.
    String pref1 = getResources().getString(R.string.key_upgrade_to_premium);
    Preference premiumPref = null;
    g_2 custom = d;
    if (custom != null) {
      PreferenceGroup screen = custom.hn07jk;
      if (screen != null) {
        premiumPref = screen.n(pref1);
      }
    }

    String pref2 = getResources().getString(R.string.key_manage_subscription);
    Preference manageSubPref = null;
    if (custom != null) {
      PreferenceGroup screen = custom.hn07jk;
      if (screen != null) {
        manageSubPref = screen.n(pref2);
      }
    }

    boolean initialized = BillingFlowLauncher.initialized;

    PurchaseStore.ownedProductsLive.hn05jk(this, new BillingCallback(this, premiumPref, manageSubPref, 0));
  }

  @Override
  public final boolean hn07jk(Preference preference) {
    String key = preference.m;
    if (getString(R.string.key_search_country).equals(key)) {
      new SelectionDialog(getActivity(), SelectionDialog.MODE_COUNTRY).show();
    } else if (getString(R.string.key_rate_us).equals(key)) {
      IntentHelper.showRateDialog(getContext(), false, null);
      // The flag is written on the first click only; later clicks find it set and skip the write.
      if (!IntentHelper.getDefaultPreferences().getBoolean("pref_has_rate_us_clicked", false)) {
        IntentHelper.getDefaultPreferences().edit().putBoolean("pref_has_rate_us_clicked", true).apply();
      }
      Analytics.logEvent("setting_rate_click");
    } else if (getString(R.string.key_help).equals(key)) {
      Analytics.logEvent("setting_help_click");
      Intent intent = new Intent(getContext(), ScanTipsActivity.class);
      startActivity(intent);
    } else if (getString(R.string.key_feedback).equals(key)) {
      Intent in1 = new Intent(getActivity(), FeedbackActivity.class);
      in1.putExtra("is_from_scanner", false);
      startActivity(in1);
      Analytics.logEvent("setting_feedback_click");
    } else if (getString(R.string.key_about).equals(key)) {
      Intent intent = new Intent(getActivity(), AboutActivity.class);
      startActivity(intent);
    } else if (getString(R.string.key_share).equals(key)) {
      IntentHelper.shareText(getActivity(), getString(R.string.share_app_text));
      Analytics.logEvent("setting_share_click");
    } else if (getString(R.string.key_search_engine).equals(key)) {
      new SelectionDialog(getActivity(), SelectionDialog.MODE_SEARCH).show();
      Analytics.logEvent("setting_search_engine_click");
    } else if (getString(R.string.key_auto_copy).equals(key)) {
      SharedPreferences pref = BarcodeApplication.instance.getSharedPreferences(
          BarcodeApplication.instance.getPackageName() + "_preferences", Context.MODE_PRIVATE);
      boolean openCopy = pref.getBoolean(BarcodeApplication.instance.getString(R.string.key_auto_copy),
          BarcodeApplication.instance.getResources().getBoolean(R.bool.auto_copy_pref_default_val));

      if (openCopy) {
        Analytics.logEvent("setting_auto_copy_open");
      } else {
        Analytics.logEvent("setting_auto_copy_close");
      }

    } else if (getString(R.string.key_auto_open_web).equals(key)) {

      SharedPreferences pref = BarcodeApplication.instance.getSharedPreferences(BarcodeApplication.instance.getPackageName() + "_preferences", Context.MODE_PRIVATE);
      boolean openBrowse = pref.getBoolean(BarcodeApplication.instance.getString(R.string.key_auto_open_web),
          BarcodeApplication.instance.getResources().getBoolean(R.bool.auto_browse_default_val));

      if (openBrowse) {
        Analytics.logEvent("setting_auto_open_web_open");
      } else {
        Analytics.logEvent("setting_auto_open_web_close");
      }

    } else if (getString(R.string.key_open_batch_scan).equals(key)) {
      // Turning batch scan on without a subscription stores false and opens BillingActivity marked
      // is_from_batch_scan. The stored change then reaches PreferenceChangeListener. The "open"
      // event is logged either way.
      if (IntentHelper.isBatchScanEnabled()) {
        if (!BillingActivity.isSubscribed()) {
          Prefs.put(getContext(), getString(R.string.key_open_batch_scan), Boolean.FALSE);
          Intent inx = new Intent(getActivity(), BillingActivity.class);
          inx.putExtra("is_from_batch_scan", true);
          startActivity(inx);
        }

        Analytics.logEvent("setting_batch_mode_open");
      } else {
        Analytics.logEvent("setting_batch_mode_close");
      }

    } else if (getString(R.string.key_upgrade_to_premium).equals(key)) {
      startActivity(new Intent(getActivity(), BillingActivity.class));
    } else if (getString(R.string.key_manage_subscription).equals(key)) {

      Analytics.logEvent("manage_subscription_click");
      Context context = getContext();
      if (context != null) {
        boolean initialized = BillingFlowLauncher.initialized;
        // The live value is preferred. While it is still null, the persisted list is read instead.
        List<String> ownedProducts = (List<String>) PurchaseStore.ownedProductsLive.hn04jk();
        if (ownedProducts == null) {
          ownedProducts = PurchaseStore.loadOwnedProducts();
        }

        // The monthly plan is checked first, so if both plans are owned only the monthly one is
        // opened. If neither is owned, the click does nothing.
        if (ownedProducts.contains("qr2021_one_month_sub")) {
          IntentHelper.openSubscriptions(context, "qr2021_one_month_sub");
        } else if (ownedProducts.contains("qr2021_one_year_sub")) {
          IntentHelper.openSubscriptions(context, "qr2021_one_year_sub");
        }
      }
    }
    return true;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();

    // Pairs with the registration in onViewCreated. When d.hn03jk() gives null, there is nothing
    // to unregister.
    SharedPreferences prefs = d.hn03jk();
    if (prefs != null) {
      prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
    }
  }

  @Override
  public final void onViewCreated(View badBrowserList, Bundle savedInstanceState) {
    super.onViewCreated(badBrowserList, savedInstanceState);

    SharedPreferences prefs = d.hn03jk();
    if (prefs != null) {
      prefs.registerOnSharedPreferenceChangeListener(prefListener);
    }
  }
}
