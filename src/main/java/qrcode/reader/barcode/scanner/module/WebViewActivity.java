/*
 * Shows the URL passed in the url extra inside a WebView, with a title bar and close and more
 * buttons. Page, chrome, download and button events go to listener objects built with this
 * activity, which can reach its public view fields. openExternalUrl hands a URL to another app and
 * shows a dialog if no app can open it. The lifecycle methods pass pause and resume on to the
 * WebView and detach and destroy it when the activity is destroyed. The back key walks back
 * through the WebView's history before leaving.
 */
package qrcode.reader.barcode.scanner.module;

import androidx.appcompat.app.AlertDialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.WebViewChromeClient;
import app.ui.listeners.WebViewDownloadListener;
import app.ui.listeners.WebViewMenuClickListener;
import app.ui.listeners.WebViewPageClient;


import statusbar.StatusBarHelper;

import helpers.DialogCallback;

import qrcode.reader.barcode.scanner.R;

public class WebViewActivity extends AppCompatActivity {
    public static final int INITIAL_VALUE = 0;
    /**
     * Null when the launching intent has no url extra.
     */
    public String url;
    public WebView webView;
    public RelativeLayout rootLayout;
    public ProgressBar progressBar;
    public TextView titleView;

    /**
     * The activity closes only when closeAfterOpen is true and startActivity succeeded. On failure
     * it stays open and shows an explanatory dialog; DialogCallback runs when that dialog is
     * dismissed.
     */
    public final void openExternalUrl(String url, boolean closeAfterOpen) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivity(intent);
            if (closeAfterOpen) {
                finish();
            }
        } catch (Exception unused) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.url_open_failed_tips);
            builder.setOnDismissListener(new DialogCallback(this, 1));
            builder.setPositiveButton(R.string.button_ok, null);
            builder.create().show();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web_view);
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.color_primary));
        // Read before the views are looked up; loadUrl below uses it as given.
        this.url = getIntent().getStringExtra("url");
        this.rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        this.progressBar = (ProgressBar) findViewById(R.id.progress);
        this.titleView = (TextView) findViewById(R.id.tv_top_title);
        ((ImageView) findViewById(R.id.iv_top_close)).setOnClickListener(new WebViewMenuClickListener(this, 0));
        ((ImageView) findViewById(R.id.iv_top_more)).setOnClickListener(new WebViewMenuClickListener(this, 1));
        this.webView = (WebView) findViewById(R.id.webview);
        this.webView.loadUrl(this.url);
        this.webView.setWebViewClient(new WebViewPageClient(this));
        this.webView.setWebChromeClient(new WebViewChromeClient(this));
        this.webView.setDownloadListener(new WebViewDownloadListener(this));
        // Settings are applied after loadUrl is called, on the same WebView instance.
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(1);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent layout before it is destroyed, and only if both
        // were found in onCreate.
        if (this.webView != null && this.rootLayout != null) {
            this.rootLayout.removeView(this.webView);
            this.webView.destroy();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.webView != null) {
            // Pauses the WebView together with the activity.
            this.webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.webView != null) {
            this.webView.onResume();
        }
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Keys other than back, or back with no page history, get the default handling, which for
        // back closes the activity.
        if (i != KeyEvent.KEYCODE_BACK || !this.webView.canGoBack()) {
            return super.onKeyDown(i, keyEvent);
        }
        // Consumes the back key by moving one page back in the WebView's history.
        this.webView.goBack();
        return true;
    }
}
