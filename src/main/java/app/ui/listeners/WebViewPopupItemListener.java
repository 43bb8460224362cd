/*
 * Carries out one options-popup row. Each branch first dismisses the shared popup, then reloads
 * the page, offers font sizes, opens the current URL externally, or copies it to the clipboard.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import app.font.FontSizeSelectListener;
import app.intent.IntentHelper;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.WebViewActivity;

public final class WebViewPopupItemListener implements View.OnClickListener {
    public final int action;
    public final WebViewActivity activity;
    public final PopupWindow popupWindow;

    public WebViewPopupItemListener(WebViewActivity webViewActivity, PopupWindow popupWindow, int i) {
        this.action = i;
        this.activity = webViewActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        // Both fields are read into locals once, because every branch uses both the popup and the
        // activity.
        PopupWindow popupWindow = this.popupWindow;
        WebViewActivity webViewActivity = this.activity;
        // 0 refresh, 1 font size, 2 open in browser, otherwise copy the link
        switch (this.action) {
            case 0:
                int i = WebViewActivity.INITIAL_VALUE;
                // Dismissing first keeps the popup from staying over the page while it reloads or
                // while a dialog opens.
                popupWindow.dismiss();
                webViewActivity.webView.reload();
                return;
            case 1:
                int i2 = WebViewActivity.INITIAL_VALUE;
                popupWindow.dismiss();
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(webViewActivity);
                // Labels run from largest to smallest, so index 2, preselected below, is normal;
                // the tapped index is passed to FontSizeSelectListener.
                String[] strArr = {webViewActivity.getResources().getString(R.string.largest), webViewActivity.getResources().getString(R.string.larger), webViewActivity.getResources().getString(R.string.normal), webViewActivity.getResources().getString(R.string.smaller), webViewActivity.getResources().getString(R.string.smallest)};
                String string = webViewActivity.getResources().getString(R.string.adjust_font);
                alertDialogBuilder.setTitle(string);
                FontSizeSelectListener fontSizeSelectListener = new FontSizeSelectListener(webViewActivity, 1);
                alertDialogBuilder.setSingleChoiceItems(strArr, 2, fontSizeSelectListener);
                alertDialogBuilder.show();
                return;
            case 2:
                int i3 = WebViewActivity.INITIAL_VALUE;
                popupWindow.dismiss();
                // This passes the activity's url field with false, the same flag the download
                // listener uses, unlike the true passed on load errors.
                webViewActivity.openExternalUrl(webViewActivity.url, false);
                return;
            default:
                int i4 = WebViewActivity.INITIAL_VALUE;
                popupWindow.dismiss();
                // The copy uses the same url field as the open-in-browser option.
                IntentHelper.copyToClipboard(webViewActivity, webViewActivity.url);
                return;
        }
    }
}
