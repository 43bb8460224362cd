/*
 * Static pass-throughs to the platform's PackageInfo, PackageManager and SigningInfo version and
 * signing queries, adding no logic of their own. Each calls the platform method directly, so
 * callers must be running on API 28 or later, where these methods exist.
 */
package app.signature;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

public abstract class SignatureCompat {

    public static long getLongVersionCode(PackageInfo info) {
        return info.getLongVersionCode();
    }

    public static boolean hasSigningCertificate(
            PackageManager pm,
            String packageName,
            byte[] certificate,
            int type) {
        // type tells the platform how to read the certificate bytes, either as a raw X.509
        // certificate or as its SHA-256 digest (PackageManager.CERT_INPUT_RAW_X509 or
        // CERT_INPUT_SHA256).
        return pm.hasSigningCertificate(packageName, certificate, type);
    }

    public static boolean hasMultipleSigners(
            SigningInfo info) {
        return info.hasMultipleSigners();
    }

    public static Signature[] getApkContentsSigners(
            SigningInfo info) {
        return info.getApkContentsSigners();
    }

    public static Signature[] getSigningCertificateHistory(
            SigningInfo info) {
        return info.getSigningCertificateHistory();
    }
}
