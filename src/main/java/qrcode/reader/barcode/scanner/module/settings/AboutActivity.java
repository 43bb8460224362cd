/*
 * Runs the about screen: version text, policy links, an e-mail button whose subject carries app
 * and device details, a share menu item, and a privacy settings row that is visible only when the
 * consent manager reports the user is subject to GDPR. onCreate wires every click and touch
 * listener and reads the stored has_new_version_code flag into hasNewVersion. onResume then uses
 * that flag to pick the update wording, so onCreate must fill it first. onClick sends each
 * registered view id to the consent dialog, the store listing or the mail chooser.
 */
package qrcode.reader.barcode.scanner.module.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import statusbar.StatusBarHelper;

import app.ui.AboutLongClickListener;

import settingsui.AppNameLongPressAction;

import com.adsdk.android.ads.gdpr.OxConsentManager;

import app.intent.IntentHelper;

import app.intent.LongPressTouchListener;


import app.prefs.Prefs;

import qrcode.reader.barcode.scanner.R;

public class AboutActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView newVersionText;
    public TextView newVersionTipsText;
    /**
     * Starts true, but onCreate overwrites it with the stored preference, which reads as false
     * when it was never written. onResume reads it to choose the version text.
     */
    public boolean hasNewVersion = true;

    @Override
    public void onClick(View v) {
        // Only the three ids registered in onCreate reach here; any other id falls through and
        // nothing happens.
        switch (v.getId()) {
            case R.id.tv_privacy_settings:
                OxConsentManager.getInstance().showConsentDialog(this,true,null);
                break;
            case R.id.check_new_version:
                IntentHelper.openPlayStoreListing(this);
                break;

            case R.id.email_us:
                String manufacturer = Build.MANUFACTURER;
                StringBuilder manufacturerBuilder = new StringBuilder(manufacturer);
                // Upper-cases only the first character, so "maker" becomes "Maker". An empty
                // manufacturer string would make charAt(0) throw.
                manufacturerBuilder.setCharAt(0, Character.toUpperCase(manufacturerBuilder.charAt(0)));
                String manufacturer_name = manufacturerBuilder.toString();
                String phoneInfo = manufacturer_name + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE;
                // The subject joins the app name, the fixed text "V1.4.7", the network country and
                // the phone info with slashes, e.g. "AppName V1.4.7/us/Maker/Model1/13".
                String str = new StringBuilder(getResources().getString(R.string.app_name) + " " + "V" + "1.4.7").append("/")
                        .append(IntentHelper.getNetworkCountry(this)).append("/").append(phoneInfo).toString();
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with bare mailto: data limits the chooser to mail apps; the
                // recipients come from the config_Email string array instead.
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, getResources().getStringArray(R.array.config_Email));
                intent.putExtra(Intent.EXTRA_SUBJECT, str);
                // If no activity can take the chooser, a long toast reports that mail is
                // unavailable instead of crashing the screen.
                try {
                    startActivity(Intent.createChooser(intent, getResources().getString(R.string.action_title_mail)));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), R.string.email_unavailable,
                            Toast.LENGTH_LONG).show();
                    ex.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.color_primary));
        IntentHelper.setupToolbar(this, R.string.about_activity_title);
        TextView versionInfo = (TextView) findViewById(R.id.version_info);
        // versionName stays null if the package lookup fails, and the formatted version text then
        // shows that null.
        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        versionInfo.setText(getResources().getString(R.string.about_version_info, versionName));
        findViewById(R.id.email_us).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.check_new_version)).setOnClickListener(this);
        newVersionText = (TextView) findViewById(R.id.new_version);
        newVersionTipsText = (TextView) findViewById(R.id.new_version_tips);
        // Prefs.get hands back an Object, so this cast only works when the stored value is a
        // Boolean.
        hasNewVersion = (boolean) Prefs.get(this, "has_new_version_code", false);
        TextView tvPrivacyPolicy=(TextView)findViewById(R.id.tv_privacy_policy);
        tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        TextView tvUserAgreement=(TextView)findViewById(R.id.tv_user_agreement);
        tvUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件


        // Each of the three long-press views gets its own main-thread Handler and its own
        // one-element boolean array, so no array is shared between them. The number passed is
        // 10000 here and for the app name, and 15000 for the logo.
        Handler handler = new Handler(Looper.getMainLooper());
        View vs = findViewById(R.id.version_info);
        AboutLongClickListener versionAction = new AboutLongClickListener(this,1);
        boolean[] hasCalled3 = new boolean[1];
        vs.setOnTouchListener(new LongPressTouchListener(handler, hasCalled3, vs, 10000, versionAction));


        Handler handler2 = new Handler(Looper.getMainLooper());
        View az = findViewById(R.id.app_name);
        AppNameLongPressAction appNameAction = new AppNameLongPressAction();
        boolean[] hasCalled4 = new boolean[1];
        az.setOnTouchListener(new LongPressTouchListener(handler2, hasCalled4, az, 10000, appNameAction));

        Handler handler3 = new Handler(Looper.getMainLooper());
        View ai = findViewById(R.id.iv_logo);
        AboutLongClickListener logoAction = new AboutLongClickListener(this,0);
        boolean[] hasCalled5 = new boolean[1];
        ai.setOnTouchListener(new LongPressTouchListener(handler3, hasCalled5, ai, 15000, logoAction));

        RelativeLayout rv_privacy_setting = findViewById(R.id.rv_privacy_setting);
        View view_line = findViewById(R.id.view_line);
        findViewById(R.id.tv_privacy_settings).setOnClickListener(this);
        OxConsentManager consentManager = OxConsentManager.getInstance();
        // Users not subject to GDPR get GONE on both the row and its divider line, so neither
        // takes layout space.
        if (consentManager.isSubjectToGDPR()){
            rv_privacy_setting.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
        }else {
            rv_privacy_setting.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.about_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the share item is handled here; every other item goes to the superclass.
        if (item.getItemId() == R.id.about_share_app) {
            IntentHelper.shareText(this, this.getString(R.string.share_app_text));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        {
            // This runs on every resume, but hasNewVersion is set only in onCreate. A change to
            // the stored flag therefore shows only after the activity is recreated.
            if (hasNewVersion) {
                newVersionTipsText.setVisibility(View.VISIBLE);
                newVersionText.setText(getResources().getString(R.string.about_activity_update_version));
            } else {
                // INVISIBLE keeps the tips view's space, so the layout does not shift between the
                // two states.
                newVersionTipsText.setVisibility(View.INVISIBLE);
                newVersionText.setText(getResources().getString(R.string.about_activity_version_best_new));
            }
        }
    }
}
