/*
 * Small static helpers for string building, a null check and matching a string against a resource.
 */
package app.result.ui;

import qrcode.reader.barcode.scanner.module.result.ScanResultActivity;

public abstract class ResultUtils {
    public static StringBuilder concat(String a1, String a2, String a3) {
        return new StringBuilder(a1).append(a2).append(a3);
    }

    /**
     * Throws ClassCastException for any non-null value and returns normally only for null.
     */
    public static void requireNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static boolean equalsStringRes(ScanResultActivity scanResultActivity, int resId, String str) {
        // A null str throws NullPointerException, since equals is called on it.
        return str.equals(scanResultActivity.getResources().getString(resId));
    }
}
