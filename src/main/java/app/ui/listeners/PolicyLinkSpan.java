/*
 * A clickable text span on the splash screen that passes one of two fixed policy page addresses to
 * SplashActivity.openUrl, together with the stored activity.
 */
package app.ui.listeners;

import android.text.style.ClickableSpan;
import android.view.View;

import qrcode.reader.barcode.scanner.module.SplashActivity;

public final class PolicyLinkSpan extends ClickableSpan {
    public final int action;
    public final SplashActivity activity;

    /**
     * The action code fixes at construction which page a tap on this span opens.
     */
    public PolicyLinkSpan(SplashActivity splashActivity, int i) {
        this.action = i;
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        // 0 opens the privacy policy, anything else the user agreement
        switch (this.action) {
            case 0:
                SplashActivity.openUrl(this.activity, "https://policy-host.example/privacy.html");
                return;
            default:
                SplashActivity.openUrl(this.activity, "https://policy-host.example/useragreement.html");
                return;
        }
    }
}
