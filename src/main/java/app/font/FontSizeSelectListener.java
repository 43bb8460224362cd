package app.font;

import android.content.DialogInterface;
import android.webkit.WebSettings;

import qrcode.reader.barcode.scanner.module.WebViewActivity;

/**
 * Font-size choice of the web view (kind 1). The items run from largest to smallest, so index 0
 * is the largest text zoom and index 4 the smallest; the dialog closes after a choice.
 */
public final class FontSizeSelectListener implements DialogInterface.OnClickListener {
    public static final int[] TEXT_ZOOMS = {150, 125, 100, 85, 75};

    public final WebViewActivity activity;
    public final int kind;

    public FontSizeSelectListener(WebViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WebSettings settings = activity.webView.getSettings();
        settings.setTextZoom(TEXT_ZOOMS[which]);
        dialog.dismiss();
    }
}
