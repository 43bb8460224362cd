package s;

/**
 * Stands in for CameraX's Config.OptionPriority.
 */
public enum h_2 {
    ALWAYS_OVERRIDE, HIGH_PRIORITY_REQUIRED, REQUIRED, OPTIONAL
}
