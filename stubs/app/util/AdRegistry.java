package app.util;

/**
 * Stands in for the ad SDK's four registry tables; no ad network is served here, so each table is
 * empty.
 */
public final class AdRegistry {
    public static final AdEntry[][] tables = {new AdEntry[0], new AdEntry[0], new AdEntry[0], new AdEntry[0]};
}
