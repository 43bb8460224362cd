/*
 * Shows a consent dialog that the user cannot cancel. It has a single checkbox, a note with a
 * clickable policy link, and a list of demand-partner URLs that open in a viewer. The checkbox
 * starts from the "pref_custom_consent_string" preference. Both click handlers turn the checkbox
 * into 1 or 0 and store it through saveConsent into GdprPrefs. The save handler always finishes
 * the flow in ConsentManager. The back handler finishes it only when ConsentManager reports
 * acceptance, and otherwise opens a PrivacyDialog. Both handlers dismiss this dialog at the end.
 */
package com.adsdk.core;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import qrcode.reader.barcode.scanner.R;

import app.ui.ClickDispatcher;
import app.ui.ClickHandler;

public class ConsentDialog extends Dialog {
    /**
     * Read by both click handlers, which map checked to 1 and unchecked to 0.
     */
    public final CheckBox consentCheckBox;
    /**
     * Starts as the stored preference value, then holds the 1 or 0 written by the last click
     * handler.
     */
    public int consentValue;

    /**
     * Underlines every row so the demand-partner URLs read as links; each item is the raw URL
     * string that the item click listener later parses.
     */
    public static class LinkAdapter extends ArrayAdapter {
        public LinkAdapter(Context context, int resource, Object[] objects) {
            super(context, resource, objects);
        }

        @Override // android.widget.ArrayAdapter, android.widget.Adapter
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            View itemView = super.getView(position, convertView, viewGroup);
            // The cast assumes the row layout's root is an AppCompatTextView; any other root view
            // would throw ClassCastException.
            TextView textView = (AppCompatTextView) itemView;
            SpannableString spannableString = new SpannableString((CharSequence) getItem(position));
            // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE; the underline covers the whole row
            // text.
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 17);
            textView.setText(spannableString);
            return itemView;
        }
    }

    /**
     * Static forwarder that lets listener objects outside this class reach the private save
     * handler.
     */
    public static void onSaveClicked(ConsentDialog dialog, View view) {
        dialog.handleSaveClick(view);
    }

    /**
     * Static forwarder to the private back handler, passing along the context needed to open a
     * PrivacyDialog.
     */
    public static void onBackKeyClicked(ConsentDialog dialog, Context context, View view) {
        dialog.handleBackClick(context, view);
    }

    /**
     * Underlines, colors and links the policy phrase only when a policy URL exists and the phrase
     * occurs in the note. Example: for the note "Read our Privacy Policy" and the phrase "Privacy
     * Policy", indexOf gives 9 and the length is 14, so all three spans cover 9 to 23.
     */
    public final SpannableString buildConsentNote(final Context context) {
        String string = context.getString(R.string.oxsdk_consent_consent_note);
        final String policyUrl = ConsentManager.getPolicyUrl();
        // With no policy URL, the note is returned as plain text with nothing to click.
        if (TextUtils.isEmpty(policyUrl)) {
            return new SpannableString(string);
        }
        SpannableString spannableString = new SpannableString(string);
        String string2 = context.getString(R.string.oxsdk_consent_consent_policy);
        int iIndexOf = string.indexOf(string2);
        // This is computed before the -1 check; when the phrase is missing, the value is not used.
        int length = string2.length() + iIndexOf;
        if (iIndexOf != -1) {
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the underline, click and color spans
            // all share the same range.
            spannableString.setSpan(new UnderlineSpan(), iIndexOf, length, 33);
            spannableString.setSpan(new ClickableSpan() {
                @Override // android.text.style.ClickableSpan
                public void onClick(View view) {
                    Uri uri = Uri.parse(policyUrl);
                    // FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an Activity.
                    Intent intent = new Intent("android.intent.action.VIEW").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(uri);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException unused) {
                        // Reached when no installed app handles ACTION_VIEW for the URL, so the
                        // user sees a toast instead of a crash.
                        Toast.makeText(context, context.getString(R.string.oxsdk_consent_consent_open_failed), Toast.LENGTH_LONG).show();
                    }
                }
            }, iIndexOf, length, 33);
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.oxsdk_consent_link_color)), iIndexOf, length, 33);
        }
        return spannableString;
    }

    /**
     * Only status 1 logs "consent_gdpr_yes"; 0 or any other value logs "consent_gdpr_no". The key
     * removal needs both the stored and the requested status to be -1, and the handlers in this
     * class pass only 1 or 0.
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

    /**
     * When the preference is absent it defaults to 1. A stored 1 or -1 leaves the box checked; any
     * other value, such as 0, unchecks it.
     */
    public ConsentDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        boolean checked = true;
        int prefInt = GdprPrefs.INSTANCE.getPrefs().getInt("pref_custom_consent_string", 1);
        this.consentValue = prefInt;
        if (prefInt != 1 && prefInt != -1) {
            checked = false;
        }
        // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView, or
        // the window rejects it.
        requestWindowFeature(1);
        setContentView(R.layout.oxsdk_consent_fragment);
        // Outside touches and the back key cannot close the dialog, so only the click handlers
        // dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        CheckBox checkBox = (CheckBox) findViewById(R.id.oxsdk_consent_cb);
        this.consentCheckBox = checkBox;
        checkBox.setChecked(checked);
        TextView textView = (TextView) findViewById(R.id.oxsdk_consent_note);
        textView.setText(buildConsentNote(context));
        // Without LinkMovementMethod, the ClickableSpan in the note would never receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        ListView listView = (ListView) findViewById(R.id.oxsdk_consent_demand_links);
        String[] stringArray = context.getResources().getStringArray(R.array.oxsdk_consent_demand_links);
        final LinkAdapter linkAdapter = new LinkAdapter(context, R.layout.oxsdk_consent_links_item, stringArray);
        listView.setAdapter(linkAdapter);
        // The show event is logged while the dialog is being built, before any call to show().
        AdEventReporter.logEvent("show_sdk_consent_option", null);
        // The tapped row's string is parsed as the URI. Unlike the policy link, no
        // FLAG_ACTIVITY_NEW_TASK is added here.
        listView.setOnItemClickListener((adapterView, view, position, id) -> {
            String url = (String) linkAdapter.getItem(position);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                Toast.makeText(context, context.getString(R.string.oxsdk_consent_consent_open_failed), Toast.LENGTH_LONG).show();
            }
        });
        findViewById(R.id.oxsdk_consent_back).setOnClickListener(new ClickHandler(4, this, context));
        findViewById(R.id.oxsdk_consent_save).setOnClickListener(new ClickDispatcher(this, 1));
    }

    private void handleBackClick(Context context, View view) {
        AdEventReporter.logEvent("click_sdk_consent_back_key", null);
        // The stored value comes only from the checkbox, and the same value is passed on to
        // saveConsent.
        int value = this.consentCheckBox.isChecked() ? 1 : 0;
        this.consentValue = value;
        saveConsent(value);
        // Acceptance is ConsentManager's in-memory flag, which saveConsent does not change; when
        // it is false, the user is sent to the PrivacyDialog instead of finishing the flow.
        if (ConsentManager.getInstance().isConsentAccepted()) {
            ConsentManager.getInstance().completeConsentFlow();
        } else {
            new PrivacyDialog(context).show();
        }
        // The follow-up dialog or flow completion happens first, then this dialog closes.
        dismiss();
    }

    private void handleSaveClick(View view) {
        // The event name reflects the checkbox state at click time, the same state that is saved
        // just below.
        AdEventReporter.logEvent(this.consentCheckBox.isChecked() ? "click_sdk_consent_save_accept" : "click_sdk_consent_save_reject", null);
        int value = this.consentCheckBox.isChecked() ? 1 : 0;
        this.consentValue = value;
        saveConsent(value);
        // Unlike the back handler, save finishes the flow whatever the checkbox says.
        ConsentManager.getInstance().completeConsentFlow();
        dismiss();
    }
}
