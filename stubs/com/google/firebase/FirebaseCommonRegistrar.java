// Stand-in for Firebase common (FirebaseCommonRegistrar): the platform facts its version
// extractors report.
package com.google.firebase;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

public class FirebaseCommonRegistrar {
    // Target SDK of the app.
    public static String hn01jk(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info != null ? String.valueOf(info.targetSdkVersion) : "";
    }

    // Minimum SDK of the app.
    public static String hn02jk(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info != null ? String.valueOf(info.minSdkVersion) : "";
    }

    // Device form factor.
    public static String hn03jk(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : "phone";
    }

    // Installer of the app.
    public static String hn04jk(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer != null ? installer : "";
    }
}
