package com.google.firebase.messaging;

import app.prefs.Prefs;

import qrcode.reader.barcode.scanner.BarcodeApplication;

/**
 * Forward-to-settings step of the notification permission request (kind 10 from the main screen,
 * 14 from the scan page): once the permission can no longer be asked for, the next "enable" click
 * opens the app's settings screen instead.
 */
public final class zxa02 implements Runnable {
    public final int kind;

    public zxa02(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        Prefs.put(BarcodeApplication.instance, "pref_should_open_notice_setting", Boolean.TRUE);
    }
}
