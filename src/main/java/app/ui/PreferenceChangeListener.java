/*
 * Keeps SettingsFragment's batch-scan switch in step with its stored value, and ignores changes to
 * any other key. When that key changes while the fragment has a context, the switch is set to the
 * stored boolean, or false if none is stored. If SettingsFragment.premiumState is set, its
 * config's menu layout is also refreshed from IntentHelper.isBatchScanEnabled().
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.SwitchPreferenceCompat;

import app.intent.IntentHelper;

import app.ui.listeners.ConfigHolder;


import qrcode.reader.barcode.scanner.R;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
  public final SettingsFragment fragment;

  public PreferenceChangeListener(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    Context context = fragment.getContext();
    if (context == null || !fragment.getString(R.string.key_open_batch_scan).equals(key)) {
      return;
    }

    SwitchPreferenceCompat preference = fragment.findPreference(key);
    if (preference == null) {
      return;
    }

    boolean value = sharedPreferences.getBoolean(key, false);
    preference.setChecked(value);

    ConfigHolder holder = SettingsFragment.premiumState;
    if (holder != null) {
      boolean enabled = IntentHelper.isBatchScanEnabled();
      holder.config.updateMenuLayout(enabled);
    }
  }
}
