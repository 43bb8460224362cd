/*
 * Handles the business-card buttons of MyCardFragment, choosing the action by kind. Each action
 * logs an analytics event first. Kind 0 (make), kind 1, kind 4 and any other unlisted kind open
 * the card editor. Kind 2 saves both card views as images, and kind 3 shares them.
 */
package app.authenticator;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import app.ui.BillingCallback;

import app.version.VersionUtils;

import java.util.ArrayList;

import qrcode.reader.barcode.scanner.BarcodeApplication;
import qrcode.reader.barcode.scanner.R;

import app.intent.IntentHelper;
import analytics.Analytics;

public final class BusinessCardClickListener implements View.OnClickListener {

    public final MyCardFragment fragment;

    public final int kind;

    /**
     * Holds the fragment whose card layouts are captured and whose editor is launched.
     */
    public BusinessCardClickListener(MyCardFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (kind){
            case 0:
                Analytics.logEvent("business_card_make_click");
                fragment.launchCreateCard();
                break;
            case 1:
                Analytics.logEvent("business_card_edit_click");
                fragment.launchCreateCard();
                break;
            case 2:
               Analytics.logEvent("business_card_save_click");
                // Both names share the current millisecond value plus a suffix, for example 123-1
                // and 123-2, so the two images from one click get different names.
                String currentTimeMillis = System.currentTimeMillis() + "-1";
                String currentTimeMillis2 = System.currentTimeMillis() + "-2";
                // From API 29 the images are saved directly and a success toast is shown. Older
                // versions first request WRITE_EXTERNAL_STORAGE and hand both names to
                // BillingCallback (kind 11).
                if (Build.VERSION.SDK_INT >= 29) {
                    IntentHelper.saveImageToGallery(BarcodeApplication.instance.getApplicationContext(), MyCardFragment.captureView(fragment.card1Layout), currentTimeMillis);
                    IntentHelper.saveImageToGallery(BarcodeApplication.instance.getApplicationContext(), MyCardFragment.captureView(fragment.card2Layout), currentTimeMillis2);
                    if (fragment.getContext() != null) {
                        Toast.makeText(fragment.getContext(), fragment.getContext().getResources().getString(R.string.toast_save_success), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    VersionUtils.wrapFragment(fragment).buildPermissionRequest("android.permission.WRITE_EXTERNAL_STORAGE").request(new BillingCallback(fragment, currentTimeMillis, currentTimeMillis2,11));
                }
                break;
            case 3:
             Analytics.logEvent("business_card_share_click");
                // Without a context, nothing is captured or shared; the event has already been
                // logged.
                if (fragment.getContext() == null) {
                    break;
                }
                ArrayList arrayList = new ArrayList(2);
                arrayList.add(IntentHelper.saveTempImage(fragment.getContext(),  MyCardFragment.captureView(fragment.card1Layout)));
                arrayList.add(IntentHelper.saveTempImage(fragment.getContext(),  MyCardFragment.captureView(fragment.card2Layout)));
                Context context = fragment.getContext();
                Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                intent.setType("image/*");
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
                context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_title)));
                break;
            case 4:
              Analytics.logEvent("business_card_edit_click");
                fragment.launchCreateCard();
                break;
            default:{
                Analytics.logEvent("business_card_edit_click");
                fragment.launchCreateCard();
            }
        }
    }
}
