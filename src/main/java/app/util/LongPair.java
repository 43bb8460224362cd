/*
 * Holds an immutable pair of longs, and toString joins them with a slash, so 3 and 7 print as 3/7.
 */
package app.util;

public final class LongPair {

    public final long first;
    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return this.first + "/" + this.second;
    }
}
