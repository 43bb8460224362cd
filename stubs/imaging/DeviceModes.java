package imaging;

/**
 * Stands in for the open-measurement SDK's device categories.
 */
public final class DeviceModes {
    public static final int TELEVISION = 1;
}
