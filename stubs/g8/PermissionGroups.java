package g8;

import java.util.HashSet;
import java.util.Set;
import java.util.Arrays;

/**
 * Stands in for the permission library's set of special permissions (those granted through settings screens).
 */
public final class PermissionGroups {
    public static final Set specialPermissions = new HashSet(Arrays.asList(
            "android.permission.ACCESS_BACKGROUND_LOCATION",
            "android.permission.SYSTEM_ALERT_WINDOW",
            "android.permission.WRITE_SETTINGS",
            "android.permission.MANAGE_EXTERNAL_STORAGE",
            "android.permission.REQUEST_INSTALL_PACKAGES",
            "android.permission.BODY_SENSORS_BACKGROUND"));
}
