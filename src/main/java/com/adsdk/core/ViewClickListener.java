/*
 * A single click-listener class serves two PrivacyDialog buttons, chosen by clickType at
 * construction.
 */
package com.adsdk.core;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final int clickType;
    public final PrivacyDialog handler;

    public ViewClickListener(PrivacyDialog privacyDialog, int clickType) {
        this.clickType = clickType;
        this.handler = privacyDialog;
    }

    @Override
    public final void onClick(View view) {
        // clickType 0 calls onAcceptClicked; any other value calls onMoreClicked.
        switch (this.clickType) {
            case 0:
                PrivacyDialog.onAcceptClicked(this.handler, view);
                return;
            default:
                PrivacyDialog.onMoreClicked(this.handler, view);
                return;
        }
    }
}
