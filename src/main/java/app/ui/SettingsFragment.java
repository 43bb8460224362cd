/*
 * Shows the settings screen from preferences_settings and routes each preference click by
 * comparing its key with string resources. Some clicks open dialogs or activities, and others log
 * analytics events for the toggled state. A BillingCallback, given the premium and subscription
 * preferences, observes PurchaseStore.ownedProductsLive. Between onViewCreated and onDestroy a
 * PreferenceChangeListener is registered, which reflects stored batch-scan changes onto its
 * switch.
 */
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

import analytics.Analytics;

import app.billing.BillingFlowLauncher;

import app.billing2.PurchaseStore;

import app.intent.IntentHelper;

import app.prefs.Prefs;

import app.ui.listeners.ConfigHolder;

import androidx.preference.PreferenceFragmentCompat;

import java.util.List;

import qrcode.reader.barcode.scanner.BarcodeApplication;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.billing.BillingActivity;
import qrcode.reader.barcode.scanner.module.scan.ScanTipsActivity;
import qrcode.reader.barcode.scanner.module.settings.AboutActivity;
import qrcode.reader.barcode.scanner.module.settings.FeedbackActivity;

public class SettingsFragment extends PreferenceFragmentCompat {
  /**
   * Static state shared with PreferenceChangeListener, which reads it and skips the menu update
   * when it is null.
   */
  public static ConfigHolder premiumState;

  /**
   * Kept in a field because SharedPreferences holds registered listeners only weakly. The same
   * instance must be passed to both register and unregister.
   */
  public final PreferenceChangeListener prefListener = new PreferenceChangeListener(this);

  @Override
  public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    setPreferencesFromResource(R.xml.preferences_settings, rootKey);

    // Either lookup leaves null when its key is missing, and BillingCallback receives the
    // values as they are.
    String pref1 = getResources().getString(R.string.key_upgrade_to_premium);
    Preference premiumPref = findPreference(pref1);

    String pref2 = getResources().getString(R.string.key_manage_subscription);
    Preference manageSubPref = findPreference(pref2);

    boolean initialized = BillingFlowLauncher.initialized;

    // Observing with the fragment as LifecycleOwner ties the BillingCallback to the fragment's
    // lifecycle. Updates arrive only while the fragment is active and stop once it is destroyed.
    PurchaseStore.ownedProductsLive.observe(this, new BillingCallback(this, premiumPref, manageSubPref, 0));
  }

  @Override
  public final boolean onPreferenceTreeClick(Preference preference) {
    // Keys are compared against resource strings in order, and the first match wins. An unmatched
    // key falls through and still returns true, so the click is marked as handled.
    String key = preference.getKey();
    if (getString(R.string.key_search_country).equals(key)) {
      new SelectionDialog(getActivity(), SelectionDialog.MODE_COUNTRY).show();
    } else if (getString(R.string.key_rate_us).equals(key)) {
      IntentHelper.showRateDialog(getContext(), false, null);
      // The flag is written only once, the first time rate us is clicked.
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
      // Reads the default preferences file, named from the package name plus _preferences, falling
      // back to the resource default when no value is stored. It then logs whether auto copy is on
      // or off.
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
      // Without a subscription, turning batch scan on is undone: the stored value is forced back
      // to false through Prefs, and the billing screen opens flagged as coming from batch scan.
      // The open event is still logged in that case.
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
        // The live value may be null before any purchase update has been posted. In that case the
        // list persisted by PurchaseStore is used, which is empty rather than null if nothing was
        // saved.
        List<String> ownedProducts = (List<String>) PurchaseStore.ownedProductsLive.getValue();
        if (ownedProducts == null) {
          ownedProducts = PurchaseStore.loadOwnedProducts();
        }

        // The monthly product is checked first, so owning both opens the monthly page, and owning
        // neither does nothing. For example, [qr2021_one_year_sub] opens the yearly subscription.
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

    // Both the registration in onViewCreated and the removal here are skipped when the preference
    // manager reports no SharedPreferences.
    SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
    if (prefs != null) {
      prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
    }
  }

  @Override
  public final void onViewCreated(View badBrowserList, Bundle savedInstanceState) {
    super.onViewCreated(badBrowserList, savedInstanceState);

    SharedPreferences prefs = getPreferenceManager().getSharedPreferences();
    if (prefs != null) {
      prefs.registerOnSharedPreferenceChangeListener(prefListener);
    }
  }
}
