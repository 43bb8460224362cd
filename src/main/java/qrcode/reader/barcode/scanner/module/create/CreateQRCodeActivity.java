/*
 * Hosts one creator fragment chosen by the integer extra "extra_qr_code_type", logs an analytics
 * event for most types, and adds the fragment to fragment_container. Type 9 only sets
 * pendingClipboardRead. onWindowFocusChanged later reads plain text from the clipboard and adds a
 * URL or text creator seeded with that text. The finish menu item calls submit(false) on the
 * current fragment, and other items are forwarded to it. After recreation, a fragment already in
 * the container is reused, and the pending clipboard read is dropped.
 */
package qrcode.reader.barcode.scanner.module.create;

import app.ads2.BaseBannerActivity;

import analytics.Analytics;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.creator.AppsCreatorFragment;
import app.creator.BaseCreatorFragment;
import app.creator.CalendarCreatorFragment;
import app.creator.ContactCreatorFragment;
import app.creator.DigitBarcodeFragment;
import app.creator.EmailCreatorFragment;
import app.creator.GeoCreatorFragment;
import app.creator.PhoneCreatorFragment;
import app.creator.SmsCreatorFragment;
import app.creator.SocialAppCreatorFragment;
import app.creator.TextBarcodeFragment;
import app.creator.TextCreatorFragment;
import app.creator.UrlCreatorFragment;
import app.creator.WifiCreatorFragment;

import app.intent.IntentHelper;

import qrcode.reader.barcode.scanner.R;

import statusbar.StatusBarHelper;

public class CreateQRCodeActivity extends BaseBannerActivity {
    public BaseCreatorFragment currentFragment;
    public boolean pendingClipboardRead;

    @Override
    public final String getBannerUnitId() {
        return "QR2021_B_Create";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_qrcode);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.color_primary));
        // This sets the default toolbar title, and type 23 sets a different one further down.
        IntentHelper.setupToolbar(this, R.string.create_text);

        Intent intent = getIntent();
        // If the extra is missing, the default of 1 opens the text creator.
        int qrCodeType = intent.getIntExtra("extra_qr_code_type", 1);
        // A value with no case, such as 10, leaves currentFragment null, so no fragment is added
        // and both menu branches skip the fragment.
        switch (qrCodeType){
            case 0:
                currentFragment = new UrlCreatorFragment();
                Analytics.logEvent("create_page_click_url");
                break;
            case 1:
                currentFragment = new TextCreatorFragment();
                Analytics.logEvent("create_page_click_text");
                break;
            case 2:
                currentFragment = new ContactCreatorFragment();
                Analytics.logEvent("create_page_click_contact");
                break;
            case 3:
                currentFragment = new PhoneCreatorFragment();
                Analytics.logEvent("create_page_click_phone");
                break;
            case 5:
                currentFragment = new SmsCreatorFragment();
                Analytics.logEvent("create_page_click_sms");
                break;
            case 4:
                currentFragment = new EmailCreatorFragment();
                Analytics.logEvent("create_page_click_email");
                break;
            case 7:
                currentFragment = new GeoCreatorFragment();
                Analytics.logEvent("create_page_click_geo");
                break;
            case 6:
                currentFragment = new WifiCreatorFragment();
                Analytics.logEvent("create_page_click_wifi");
                break;
            case 8:
                currentFragment = new CalendarCreatorFragment();
                Analytics.logEvent("create_page_click_calendar");
                break;
            case 9:
                // No fragment is made here, so the container stays empty until window focus
                // arrives. Recent Android versions let an app read the clipboard only while it has
                // input focus.
                pendingClipboardRead = true;
                Analytics.logEvent("create_page_click_clipboard");
                break;
            case 23:
                currentFragment = new AppsCreatorFragment();
                IntentHelper.setupToolbar(this, R.string.apps);
                Analytics.logEvent("create_page_click_apps");
                break;
            case 11:
            case 12:
            case 13:
            case 14:
            case 18:
            case 20:
                // These six format codes share one fragment class, which receives the raw type
                // value as arg_barcode_format. No analytics event is logged for them.
                DigitBarcodeFragment f1 = new DigitBarcodeFragment();
                Bundle b = new Bundle();
                b.putInt("arg_barcode_format", qrCodeType);
                f1.setArguments(b);
                currentFragment = f1;
                break;
            case 15:
            case 16:
            case 17:
            case 19:
            case 21:
            case 22:
                // The other six format codes go to TextBarcodeFragment the same way.
                TextBarcodeFragment f2 = new TextBarcodeFragment();
                Bundle b2 = new Bundle();
                b2.putInt("arg_barcode_format", qrCodeType);
                f2.setArguments(b2);
                currentFragment = f2;
                break;
            case 24:
                SocialAppCreatorFragment f3 = new SocialAppCreatorFragment();
                Bundle b3 = new Bundle();
                // Types 24, 25 and 26 all use SocialAppCreatorFragment and differ only in
                // arg_social_app_name, which is 0, 1 and 2, matching the logged youtube, instagram
                // and facebook events.
                b3.putInt("arg_social_app_name", 0);
                f3.setArguments(b3);
                currentFragment = f3;
                Analytics.logEvent("create_page_click_youtube");
                break;
            case 25:
                SocialAppCreatorFragment f4 = new SocialAppCreatorFragment();
                Bundle b4 = new Bundle();
                b4.putInt("arg_social_app_name", 1);
                f4.setArguments(b4);
                currentFragment = f4;
                Analytics.logEvent("create_page_click_instagram");
                break;
            case 26:
                SocialAppCreatorFragment f5 = new SocialAppCreatorFragment();
                Bundle b5 = new Bundle();
                b5.putInt("arg_social_app_name", 2);
                f5.setArguments(b5);
                currentFragment = f5;
                Analytics.logEvent("create_page_click_facebook");
                break;
        }

        FragmentManager fm = getSupportFragmentManager();
        // After a configuration change the fragment manager has already restored the old fragment.
        // Adding the new one would stack a second fragment, so the new one is dropped.
        Fragment restored = fm.findFragmentById(R.id.fragment_container);
        if (restored instanceof BaseCreatorFragment) {
            currentFragment = (BaseCreatorFragment) restored;
            // The restored fragment already holds the content, so the clipboard must not be read
            // again and replace it.
            pendingClipboardRead = false;
        } else if (currentFragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fragment_container, currentFragment);
            ft.commit();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_creator,menu);
        // The extra is read again here: type 2 shows the from-contact item, and type 23 hides the
        // finish item.
        if (2==getIntent().getIntExtra("extra_qr_code_type",1)) {
            menu.findItem(R.id.creator_menu_from_contact).setVisible(true);
        } else if (23 == getIntent().getIntExtra("extra_qr_code_type", 1)) {
            menu.findItem(R.id.creator_menu_finish).setVisible(false);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==R.id.creator_menu_finish) {
            if (currentFragment != null) {
                currentFragment.submit(false);
            }
        } else {
            if (currentFragment != null) {
                currentFragment.onOptionsItemSelected(item);
            }
        }
        // super is always called and its value returned, even after the fragment has handled the
        // item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && pendingClipboardRead) {
            // The flag is cleared first, so later focus gains, such as after closing a dialog, do
            // not read the clipboard again.
            pendingClipboardRead = false;
            ClipboardManager cbm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            String text = null;
            // Only plain-text clips are read, and only their first item. Any other clip leaves
            // text null.
            if (cbm.hasPrimaryClip() && cbm.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                ClipData clipData = cbm.getPrimaryClip();
                if (clipData != null) {
                    ClipData.Item item = clipData.getItemAt(0);
                    if (item != null) {
                        CharSequence charSequence = item.getText();
                        if (charSequence != null) {
                            text = charSequence.toString();
                        }
                    }
                }
            }
            if (text != null && text.startsWith("http")) {
                currentFragment = new UrlCreatorFragment();
            } else {
                currentFragment = new TextCreatorFragment();
            }
            // An empty or absent clipboard text gives a text creator with no arguments.
            if (!TextUtils.isEmpty(text)) {
                Bundle bundle = new Bundle();
                bundle.putString("arg_text_from_clipboard", text);
                currentFragment.setArguments(bundle);
            }
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // add is used because the container is empty on this path: type 9 adds nothing in
            // onCreate, and the restored case clears the flag.
            ft.add(R.id.fragment_container, currentFragment);
            ft.commit();
        }
    }
}
