/*
 * Copies each page title the WebView reports into the activity's title view, so the header follows
 * the page as it loads or changes.
 */
package app.ui.listeners;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import qrcode.reader.barcode.scanner.module.WebViewActivity;

public final class WebViewChromeClient extends WebChromeClient {
    public final WebViewActivity activity;

    public WebViewChromeClient(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onReceivedTitle(WebView webView, String str) {
        this.activity.titleView.setText(str);
    }
}
