/*
 * Shows a privacy dialog that the user cannot cancel, with the app's name in its text. Accepting
 * logs the click, writes status 1 through saveConsent, finishes the flow in ConsentManager and
 * closes the dialog. The "more" action opens a ConsentDialog for a detailed choice and closes this
 * one. The buttons get ViewClickListener kinds 0 and 1, and the static forwarders reach the
 * private handlers.
 */
package com.adsdk.core;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import qrcode.reader.barcode.scanner.R;

public class PrivacyDialog extends Dialog {
    /**
     * Stays at -1 unless the accept handler sets it to 1; the "more" path leaves it unchanged.
     */
    public int consentChoice;

    private void handleAcceptClick(View view) {
        AdEventReporter.logEvent("click_sdk_consent_save_accept", null);
        this.consentChoice = 1;
        saveConsent(1);
        ConsentManager.getInstance().completeConsentFlow();
        dismiss();
    }

    public static void onAcceptClicked(PrivacyDialog dialog, View view) {
        dialog.handleAcceptClick(view);
    }

    public static void onMoreClicked(PrivacyDialog dialog, View view) {
        dialog.handleMoreClick(view);
    }

    private void handleMoreClick(View view) {
        AdEventReporter.logEvent("click_sdk_consent_more", null);
        // The ConsentDialog is shown with this dialog's context before this dialog is dismissed.
        new ConsentDialog(getContext()).show();
        dismiss();
    }

    /**
     * Same logic as ConsentDialog.saveConsent; this class passes only 1, so the removal branch is
     * not reached from here.
     */
    public final void saveConsent(int status) {
        AdEventReporter.logEvent(status == 1 ? "consent_gdpr_yes" : "consent_gdpr_no", null);
        GdprPrefs gdprPrefs = GdprPrefs.INSTANCE;
        int gdprStatus = gdprPrefs.getGdprStatus();
        if (gdprStatus == -1 && status == -1) {
            gdprPrefs.getPrefs().edit().remove("gdpr_status").apply();
        }
        gdprPrefs.setGdprStatus(status);
    }

    public PrivacyDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.consentChoice = -1;
        requestWindowFeature(1);
        AdEventReporter.logEvent("show_sdk_consent_privacy", null);
        setContentView(R.layout.oxsdk_consent_privacy_fragment);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The default name is used only when the application label is empty.
        String string = context.getString(R.string.oxsdk_consent_privacy_app_name_default);
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        if (!TextUtils.isEmpty(appName)) {
            string = appName;
        }
        ((AppCompatTextView) findViewById(R.id.oxsdk_consent_privacy_content)).setText(String.format(context.getString(R.string.oxsdk_consent_privacy_content), string));
        findViewById(R.id.oxsdk_consent_privacy_accept).setOnClickListener(new ViewClickListener(this, 0));
        findViewById(R.id.oxsdk_consent_privacy_more).setOnClickListener(new ViewClickListener(this, 1));
    }
}
