/*
 * Thrown when a detected barcode has neither a raw nor a display value.
 */
package app.scan.page;

public final class EmptyValueException extends Exception {
    public EmptyValueException(String s) {
        super(s);
    }
}
