/*
 * Immutable key pairing an int code with a text; equality and hashing both use the two fields, so
 * equal pairs collide correctly in hash-based collections.
 */
package app.data;

public final class ScanKey {

    public final int code;
    public final String text;

    public ScanKey(int code, String text) {
        this.code = code;
        this.text = text;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ScanKey scanKey = (ScanKey) o;
        return code == scanKey.code && text.equals(scanKey.text);
    }

    @Override
    public final int hashCode() {
        // Example: code 2 with text "a" hashes to 31*2 + 97 = 159.
        return 31 * code + (text == null ? 0 : text.hashCode());
    }
}
