/*
 * Checked exception with a message; ScanResultListener answers it with onFailure.
 */
package app.scan.page;

public final class DecodeException extends Exception {
    public DecodeException(String s) {
        super(s);
    }
}
