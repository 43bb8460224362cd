package viewstate;

/**
 * Stands in for the open-measurement SDK's ordinal switch map of device categories.
 */
public final class OutputSwitchMap {
    public static final int[] modeMap = {1, 0};
}
