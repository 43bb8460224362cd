package camera;

import android.content.Context;

import cameracompat.CameraManagerWrapper;
import factories.SharedFactory;

/**
 * Stands in for camera2's supported-surface-combination table of one camera.
 */
public class SupportedSurfaces {
    public final Context context;
    public final String cameraId;
    public final CameraManagerWrapper cameraManager;
    public final SharedFactory profiles;

    /**
     * Only stores its arguments, unlike CameraX, which reads camera characteristics here.
     */
    public SupportedSurfaces(Context context, String cameraId, CameraManagerWrapper cameraManager, SharedFactory profiles) {
        this.context = context;
        this.cameraId = cameraId;
        this.cameraManager = cameraManager;
        this.profiles = profiles;
    }
}
