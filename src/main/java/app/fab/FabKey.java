/*
 * Pairs a FloatingActionButton with a ProductRequestBuilder key. Equality and hash code use only
 * the key, so two entries with different buttons but equal keys count as the same in sets and
 * maps.
 */
package app.fab;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import requests.ProductRequestBuilder;

public final class FabKey {
    public final ProductRequestBuilder key;
    public final FloatingActionButton fab;

    public FabKey(FloatingActionButton fab, ProductRequestBuilder key) {
        this.fab = fab;
        this.key = key;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FabKey && ((FabKey) obj).key.equals(key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
