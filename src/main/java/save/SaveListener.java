package save;

import callbacks.PermissionCallback;

/**
 * Told whether the image may be saved, once the storage permission request has answered.
 */
public interface SaveListener extends PermissionCallback {
    void onSaveResult(boolean saved);

    @Override
    default void onPermissionResult(boolean allGranted) {
        onSaveResult(allGranted);
    }
}
