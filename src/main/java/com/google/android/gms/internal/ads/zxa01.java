package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * The app's own platform call that R8 moved out of DelayedTask (API 23 and above): whether the app
 * holds RECEIVE_BOOT_COMPLETED, which a persisted job needs.
 */
public final class zxa01 {
    private zxa01() {
    }

    public static int l(Context context) {
        return context.checkSelfPermission("android.permission.RECEIVE_BOOT_COMPLETED");
    }
}
