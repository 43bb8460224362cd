/*
 * Ties WebView page loading to the activity's progress bar, showing it when a page starts and
 * hiding it when the page finishes. On a load error it hands the failing URL to openExternalUrl
 * with true.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import qrcode.reader.barcode.scanner.module.WebViewActivity;

public final class WebViewPageClient extends WebViewClient {
    public final WebViewActivity activity;

    public WebViewPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        this.activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * In this four-argument overload, str2 carries the failing URL and str carries the error
     * description.
     */
    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
        WebViewActivity webViewActivity = this.activity;
        int i2 = WebViewActivity.INITIAL_VALUE;
        webViewActivity.openExternalUrl(str2, true);
    }
}
