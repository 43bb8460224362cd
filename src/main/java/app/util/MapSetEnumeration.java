/*
 * Yields maps in turn until the counter reaches four. With index 0, each map keys the AdEntry
 * objects of one AdRegistry table by their key; with any other index, each map is empty. Every
 * nextElement call advances the shared counter.
 */
package app.util;

import java.util.Enumeration;
import java.util.HashMap;

public final class MapSetEnumeration implements Enumeration {

    public final int index;
    /**
     * Holds the position of the next element; it starts at 0 and rises by one per nextElement
     * call.
     */
    public int next;

    public MapSetEnumeration(int index) {
        this.index = index;
    }

    @Override
    public boolean hasMoreElements() {
        switch (this.index) {
            case 0:
                return this.next < 4;
            default:
                return this.next < 4;
        }
    }

    @Override
    public Object nextElement() {
        switch (this.index) {
            case 0:
                HashMap map = new HashMap<>();
                for (AdEntry entry : AdRegistry.tables[this.next]) {
                    // When two entries share a key, the later one overwrites the earlier, so the
                    // last entry in the table wins.
                    map.put(entry.key, entry);
                }
                this.next++;
                return map;
            default:
                this.next++;
                return new HashMap<>();
        }
    }
}
