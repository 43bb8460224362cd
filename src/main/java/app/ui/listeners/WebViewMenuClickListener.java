/*
 * Builds a new PopupWindow on each non-zero click. Its four option rows are wired to
 * WebViewPopupItemListener codes 0 to 3 and its cancel row to ClickDispatcher, and all of them
 * share that popup so any of them can dismiss it.
 */
package app.ui.listeners;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import app.ui.ClickDispatcher;
import qrcode.reader.barcode.scanner.R;
import qrcode.reader.barcode.scanner.module.WebViewActivity;

public final class WebViewMenuClickListener implements View.OnClickListener {
    public final int action;
    public final WebViewActivity activity;

    public WebViewMenuClickListener(WebViewActivity webViewActivity, int i) {
        this.action = i;
        this.activity = webViewActivity;
    }

    @Override
    public final void onClick(View view) {
        // 0 closes the page, anything else opens the options popup
        switch (this.action) {
            case 0:
                WebViewActivity webViewActivity = this.activity;
                int i = WebViewActivity.INITIAL_VALUE;
                webViewActivity.finish();
                return;
            default:
                WebViewActivity webViewActivity2 = this.activity;
                int i2 = WebViewActivity.INITIAL_VALUE;
                PopupWindow popupWindow = new PopupWindow(webViewActivity2);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a popup that spans the full
                // width and is as tall as the inflated layout.
                popupWindow.setWidth(-1);
                popupWindow.setHeight(-2);
                View inflate = LayoutInflater.from(webViewActivity2).inflate(R.layout.popup_layout, null);
                // These codes line up with the switch in WebViewPopupItemListener: 0 is refresh, 1
                // is font size, 2 is open in browser and 3 falls to copy.
                inflate.findViewById(R.id.linear_refresh).setOnClickListener(new WebViewPopupItemListener(webViewActivity2, popupWindow, 0));
                inflate.findViewById(R.id.linear_font_size).setOnClickListener(new WebViewPopupItemListener(webViewActivity2, popupWindow, 1));
                inflate.findViewById(R.id.linear_open_browser).setOnClickListener(new WebViewPopupItemListener(webViewActivity2, popupWindow, 2));
                inflate.findViewById(R.id.linear_copy).setOnClickListener(new WebViewPopupItemListener(webViewActivity2, popupWindow, 3));
                inflate.findViewById(R.id.tv_cancel).setOnClickListener(new ClickDispatcher(popupWindow, 6));
                popupWindow.setContentView(inflate);
                // A background drawable gives the popup an opaque white fill, since -1 is the ARGB
                // value 0xFFFFFFFF.
                popupWindow.setBackgroundDrawable(new ColorDrawable(-1));
                popupWindow.setOutsideTouchable(false);
                popupWindow.setFocusable(true);
                // Gravity 81 is BOTTOM | CENTER_HORIZONTAL, so the popup sits at the bottom edge
                // of the root layout's window with no offset.
                popupWindow.showAtLocation(webViewActivity2.rootLayout, 81, 0, 0);
                return;
        }
    }
}
