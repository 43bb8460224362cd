package s;

import java.util.HashMap;

/**
 * Stands in for CameraX's CameraStateRegistry: the lock and the state of each camera.
 */
public class CameraRegistry {
    public final Object lock = new Object();
    public final HashMap cameraStates = new HashMap();
}
