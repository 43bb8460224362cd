/*
 * Opens AboutActivity directly and checks what it shows and the intents its rows, links and menu
 * entry start, each read from the shadow activity's queue. The privacy-settings row depends on the
 * static ConsentManager2.consentManager. One test installs a controller that reports GDPR as
 * applying, and noConsentTool clears the field afterwards.
 */
package qrcode.reader.barcode.scanner.module.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import com.adsdk.android.ads.config.Mediation;
import com.adsdk.android.ads.gdpr.ConsentCheckResultListener;
import com.adsdk.android.ads.gdpr.ConsentDialogDismissCallback;
import com.adsdk.core.ConsentController;
import com.adsdk.core.ConsentManager2;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import qrcode.reader.barcode.scanner.R;

/** The About screen as the settings row opens it. */
@RunWith(RobolectricTestRunner.class)
public class AboutJobsTest {

    /**
     * Runs after every test, including those that never set the field, so a controller from one
     * test cannot show the privacy row in the next.
     */
    @After
    public void noConsentTool() {
        ConsentManager2.consentManager = null;
    }

    @Test
    public void aboutShowsVersionAndSendsStoreMailAndShareIntents() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Expected texts are built from the app's own resources. With no new-version flag stored,
        // the status text is the default string and the privacy row is hidden.
        assertEquals(about.getString(R.string.about_version_info, "1.0"), ((TextView) about.findViewById(R.id.version_info)).getText().toString());
        assertEquals(about.getString(R.string.about_activity_version_best_new), about.newVersionText.getText().toString());
        assertEquals(View.GONE, about.findViewById(R.id.rv_privacy_setting).getVisibility());

        about.findViewById(R.id.check_new_version).performClick();
        // The store row starts its view intent directly. The email and share actions start a
        // chooser, so their real intent is read from its EXTRA_INTENT.
        Intent store = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=qrcode.reader.barcode.scanner", store.getDataString());

        about.findViewById(R.id.email_us).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(about.getResources().getStringArray(R.array.config_Email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // Only the start of the subject is fixed: the app name, a space, V1.4.7 and a slash.
        // Whatever follows is not checked.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(about.getString(R.string.app_name) + " V1.4.7/"));

        // Share is an options-menu entry, so it is clicked through the shadow rather than as a
        // view.
        shadowOf(about).clickMenuItem(R.id.about_share_app);
        Intent share = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(about.getString(R.string.share_app_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void policyRowsOpenTheirPages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // rows and pages are parallel arrays: index 0 is the privacy policy and index 1 the user
        // agreement.
        int[] rows = {R.id.tv_privacy_policy, R.id.tv_user_agreement};
        String[] pages = {"https://policy-host.example/privacy.html", "https://policy-host.example/useragreement.html"};
        for (int i = 0; i < rows.length; i++) {
            TextView row = about.findViewById(rows[i]);
            Spanned text = (Spanned) row.getText();
            // Calls the first clickable span in the row's text directly, since the shadow view
            // does not route touches to spans.
            text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(row); // a tap on the link
            Intent page = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(pages[i], page.getDataString());
        }
    }

    @Test
    public void newVersionFlagShowsUpdateTip() {
        // Committed before the activity is built, so the screen finds the flag when it sets up.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("has_new_version_code", true).commit();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.VISIBLE, about.newVersionTipsText.getVisibility());
        assertEquals(about.getString(R.string.about_activity_update_version), about.newVersionText.getText().toString());
    }

    @Test
    public void privacySettingsRowShowsAndOpensConsentWhenGdprApplies() {
        // A one-element array lets the anonymous controller record the force argument, since an
        // inner class can only capture effectively final locals.
        boolean[] forcedDialog = new boolean[1];
        // Only isSubjectToGdpr and showConsentDialog matter here. The other methods do nothing, so
        // the screen's remaining consent calls have no effect.
        ConsentManager2.consentManager = new ConsentController() {
            public void requestConsentInfo(Activity activity, ConsentCheckResultListener listener) { }
            public boolean isSubjectToGdpr() { return true; }
            public void setMediation(Mediation mediation) { }
            public boolean showConsentDialog(Activity activity, boolean force, ConsentDialogDismissCallback callback) {
                forcedDialog[0] = force;
                return true;
            }
            public void setShowingDialog(boolean showingDialog) { }
        };
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.VISIBLE, about.findViewById(R.id.rv_privacy_setting).getVisibility());
        about.findViewById(R.id.tv_privacy_settings).performClick();
        // The click must request the dialog with force set to true.
        assertTrue(forcedDialog[0]);
    }
}
