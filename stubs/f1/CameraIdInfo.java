package f1;

import java.util.ArrayList;
import r.CameraUnavailableException;

/**
 * Stands in for CameraX's CameraFactory: the camera ids and a camera per id.
 */
public abstract class CameraIdInfo {
    public ArrayList cameraIds = new ArrayList();

    public abstract Object getCamera(String cameraId) throws CameraUnavailableException;
}
