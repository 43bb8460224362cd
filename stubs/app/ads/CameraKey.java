// Stand-in for a CameraX internal (not public in the served camera-core / camera-lifecycle
// artifacts) that the library branches of the app's merged classes name; only the members they
// use. The app's own camera path goes through the served ProcessCameraProvider.
package app.ads;

import androidx.lifecycle.LifecycleOwner;

/** Identifies one bound camera by its owner and camera id. */
public final class CameraKey {
    public final LifecycleOwner owner;
    public final String cameraId;

    public CameraKey(LifecycleOwner owner, String cameraId) {
        this.owner = owner;
        this.cameraId = cameraId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CameraKey && ((CameraKey) o).owner == owner && cameraId.equals(((CameraKey) o).cameraId);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(owner) * 31 + cameraId.hashCode();
    }
}
