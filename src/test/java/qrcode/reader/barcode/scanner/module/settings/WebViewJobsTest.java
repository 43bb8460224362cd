/*
 * Drives WebViewActivity, started with a url extra, and checks each item of its "more" popup:
 * reload, text size, opening in a browser and copying the URL, then the close button. A second
 * test feeds downloads to the WebView's download listener, makes the browser intent find no
 * activity, and reports a load error. Both tests go through popupItem, which opens the popup from
 * the top bar, clicks one item, idles the main looper and checks that the popup has closed.
 */
package qrcode.reader.barcode.scanner.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.DownloadListener;
import android.widget.PopupWindow;
import androidx.appcompat.app.AlertDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.WebViewActivity;

/** The in-app web view and its "more" popup. */
@RunWith(RobolectricTestRunner.class)
public class WebViewJobsTest {
    private static final String URL = "https://example.com/privacy";

    @Test
    public void loadsUrlAndPopupRefreshesZoomsOpensAndCopies() {
        // setup() takes the activity through create, start and resume, so the WebView has already
        // been told to load the url extra.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", URL)).setup().get();
        assertEquals(URL, shadowOf(web.webView).getLastLoadedUrl());

        popupItem(web, R.id.linear_refresh);
        assertEquals(1, shadowOf(web.webView).getReloadInvocations());

        popupItem(web, R.id.linear_font_size);
        AlertDialog sizes = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(sizes.getListView()).performItemClick(0); // largest
        // Picking item 0 of the size dialog sets a text zoom of 150, and the dialog dismisses
        // itself.
        assertEquals(150, web.webView.getSettings().getTextZoom());
        assertFalse(sizes.isShowing());

        popupItem(web, R.id.linear_open_browser);
        // getNextStartedActivity removes the intent from the queue, so the intent checked here
        // comes from this click.
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(URL, browser.getDataString());
        // Opening the browser leaves the web view running; only the close button below finishes
        // it.
        assertFalse(web.isFinishing());

        popupItem(web, R.id.linear_copy);
        assertEquals(URL, ((ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        web.findViewById(R.id.iv_top_close).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void apkDownloadsFailedPagesAndUnopenableLinks() {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", URL)).setup().get();
        DownloadListener downloads = shadowOf(web.webView).getDownloadListener();
        downloads.onDownloadStart("https://example.com/manual.pdf", "", "", "application/pdf", 1L);
        // The PDF download starts no activity, while the APK download below hands its URL to a
        // started activity.
        assertNull(shadowOf(web).getNextStartedActivity());
        downloads.onDownloadStart("https://example.com/app.apk", "", "", "application/vnd.android.package-archive", 1L);
        assertEquals("https://example.com/app.apk", shadowOf(web).getNextStartedActivity().getDataString());
        assertFalse(web.isFinishing());

        // With checkActivities on, Robolectric throws from startActivity when no activity resolves
        // the intent, and the test expects the activity to show a dialog instead of finishing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no browser installed
        popupItem(web, R.id.linear_open_browser);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(web.isFinishing());
        // Turned off again so that the error step below can start its intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // The error is passed with code -2 and description "offline"; the test expects the page
        // URL to be opened outside the app and the activity to finish.
        shadowOf(web.webView).getWebViewClient().onReceivedError(web.webView, -2, "offline", URL);
        assertEquals(URL, shadowOf(web).getNextStartedActivity().getDataString());
        assertTrue(web.isFinishing());
    }

    /** Opens the "more" popup and clicks one of its items; the popup closes. */
    private static void popupItem(WebViewActivity web, int item) {
        web.findViewById(R.id.iv_top_more).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
        // Runs whatever the click posted to the main thread before the popup's state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
    }
}
