/*
 * Enumerates the maps held by a MapListSource and hands out a new HashMap copy of each. Changing a
 * returned map therefore leaves the source map as it was.
 */
package app.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public final class MapCopyEnumeration implements Enumeration {

    public final Enumeration enumeration;

    public MapCopyEnumeration(MapListSource self) {
        this.enumeration = Collections.enumeration(self.maps);
    }

    @Override
    public boolean hasMoreElements() {
        return this.enumeration.hasMoreElements();
    }

    @Override
    public Object nextElement() {
        // A ClassCastException is thrown here if an element of the source list is not a Map.
        return new HashMap((Map) this.enumeration.nextElement());
    }
}
