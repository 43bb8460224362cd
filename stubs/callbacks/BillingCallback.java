package callbacks;

/**
 * Stands in for the permission library's forward-to-settings callback (PermissionX), which
 * CameraPermissionCallback implements: the user is to be sent to the app's settings screen.
 */
public interface BillingCallback {
    void onSettingsClick();
}
