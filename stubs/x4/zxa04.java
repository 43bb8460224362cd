package x4;

/**
 * Stands in for datatransport's scheduler Flag.
 */
public enum zxa04 {
    NETWORK_UNMETERED, DEVICE_IDLE, DEVICE_CHARGING
}
