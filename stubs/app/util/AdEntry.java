package app.util;

/**
 * Stands in for one keyed entry of the ad SDK's registry tables.
 */
public class AdEntry {
    public final String key;

    public AdEntry(String key) {
        this.key = key;
    }
}
