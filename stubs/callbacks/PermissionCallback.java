package callbacks;

/**
 * Stands in for the permission library's RequestCallback: told once whether every requested
 * permission was granted.
 */
public interface PermissionCallback {
    void onPermissionResult(boolean allGranted);
}
