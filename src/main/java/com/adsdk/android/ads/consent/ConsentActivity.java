/*
 * Shows the SDK's consent screen as a host for a main fragment and a detail fragment, and persists
 * the user's choice. The target_ui extra of the launch intent picks the first fragment, and the
 * fragments call back through the listener methods to accept, save, open a link, go back or show
 * more. consentChoice is seeded from the stored preference in onCreate and written back in
 * onDestroy, so the value is saved whenever the activity is destroyed.
 */
package com.adsdk.android.ads.consent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.adsdk.android.ads.util.AdEventTracker;
import com.safedk.android.utils.Logger;

import qrcode.reader.barcode.scanner.R;

public class ConsentActivity extends AppCompatActivity implements ConsentMainFragment.ConsentMainListener, ConsentDetailFragment.ConsentDetailListener {
    /**
     * 1 after accepting, 0 after a saved rejection; -1 is the default when nothing is stored.
     */
    private int consentChoice = -1;

    /**
     * target_ui 1 opens the detail fragment directly; createMainIntent puts 0, which is also what
     * onCreate falls back to when the extra is missing.
     */
    public static Intent createDetailIntent(Context context) {
        Intent intent = new Intent(context, ConsentActivity.class);
        intent.putExtra("target_ui", 1);
        return intent;
    }

    public static Intent createMainIntent(Context context) {
        Intent intent = new Intent(context, ConsentActivity.class);
        intent.putExtra("target_ui", 0);
        return intent;
    }

    /**
     * Reuses a detail fragment already registered under its tag, and puts the transaction on the
     * back stack so Back returns to the main page rather than closing.
     */
    private void showDetailFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ConsentDetailFragment.TAG);
        if (fragment == null) {
            fragment = ConsentDetailFragment.newInstance();
        }

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ad_sdk_consent_container, fragment, ConsentDetailFragment.TAG)
                .addToBackStack(ConsentDetailFragment.TAG).commit();
    }

    @Override
    public void onBackPressed() {
        AdEventTracker.logEvent("click_sdk_consent_back_key", null);
        // An empty back stack means the first fragment is showing. This includes a detail page
        // opened through createDetailIntent, whose commitNow adds no back-stack entry, so Back
        // then closes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            this.finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackRequested(boolean isShowMore) {
        this.onBackPressed();
    }

    @Override
    public void onConsentSaved(boolean userConsent) {
        AdEventTracker.logEvent(userConsent ? "click_sdk_consent_save_accept" : "click_sdk_consent_save_reject", null);
        this.consentChoice = userConsent ? 1 : 0;
        finish();
    }

    @Override
    public void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        try {
            // ACTION_VIEW with no app able to handle the URL throws ActivityNotFoundException,
            // which is turned into a long toast instead of a crash.
            startActivityChecked(this, intent);
        } catch (ActivityNotFoundException exception) {
            Toast.makeText(this, this.getString(R.string.oxsdk_consent_consent_open_failed), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAcceptClicked() {
        AdEventTracker.logEvent("click_sdk_consent_save_accept", null);
        this.consentChoice = 1;
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setFinishOnTouchOutside(false);
        this.setContentView(R.layout.oxsdk_consent_activity);
        SharedPreferences sp = OxAdSdkConsentManager.getInstance(this).getSharedPreferences();
        // Starts from the stored choice, so leaving without a new decision writes back the
        // previous value instead of -1.
        this.consentChoice= sp.getInt("pref_custom_consent_string", -1);
        int targetUI = getIntent().getIntExtra("target_ui", 0);
        // Only on a fresh start; after recreation the fragment manager restores its own fragments,
        // and a replace here would swap out the restored one.
        if (savedInstanceState == null) {
            if (targetUI == 1) {
                this.getSupportFragmentManager().
                         beginTransaction().
                         replace(R.id.ad_sdk_consent_container, ConsentDetailFragment.newInstance(), ConsentDetailFragment.TAG).
                         commitNow();
            } else {
                getSupportFragmentManager().
                         beginTransaction().
                         replace(R.id.ad_sdk_consent_container, ConsentMainFragment.newInstance(), ConsentMainFragment.TAG).
                         commitNow();
            }
        }

    }

    @Override
    public void onDestroy() {
        // Runs on every destroy, including a recreation after a configuration change, so the
        // preference is rewritten each time with the current choice.
        saveConsent(this.consentChoice);
        super.onDestroy();
    }

    @Override
    public void onMoreClicked() {
        AdEventTracker.logEvent("click_sdk_consent_more", null);
        this.showDetailFragment();
    }

    private void saveConsent(int consent) {
        // Any value other than 1, including -1 for no choice, is tracked as the no event.
        if(consent == 1){
            AdEventTracker.logEvent("consent_gdpr_yes",null);
        }else{
            AdEventTracker.logEvent("consent_gdpr_no",null);
        }
        SharedPreferences sp = OxAdSdkConsentManager.getInstance(this).getSharedPreferences();
        if (sp != null) {
            SharedPreferences.Editor edit = sp.edit();
            if (sp.getInt("pref_custom_consent_string", -1) == -1 && consent == -1) {
                edit.remove("pref_custom_consent_string").apply();
            }

            edit.putInt("pref_custom_consent_string", consent).apply();
        }
    }

    /**
     * A null intent is ignored silently; otherwise the debug log line is written before a plain
     * startActivity call.
     */
    public static void startActivityChecked(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        activity.startActivity(intent);
    }
}
