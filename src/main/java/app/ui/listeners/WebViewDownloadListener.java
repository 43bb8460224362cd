/*
 * Handles WebView download requests by sending only URLs that contain ".apk" to the activity's
 * openExternalUrl with false; every other download is ignored here.
 */
package app.ui.listeners;

import android.webkit.DownloadListener;

import qrcode.reader.barcode.scanner.module.WebViewActivity;

public final class WebViewDownloadListener implements DownloadListener {
    public final WebViewActivity activity;

    public WebViewDownloadListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        // This is a substring test, so a URL ending in "x.apk?v=2" matches too.
        if (str.contains(".apk")) {
            WebViewActivity webViewActivity = this.activity;
            int i = WebViewActivity.INITIAL_VALUE;
            webViewActivity.openExternalUrl(str, false);
        }
    }
}
