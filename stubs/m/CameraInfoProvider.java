package m;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Stands in for CameraX's CameraCharacteristicsCompat.
 */
public class CameraInfoProvider {
    public final CameraCharacteristics characteristics;

    public CameraInfoProvider(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    /**
     * Reads through uncached; CameraX caches some keys.
     */
    public Object get(CameraCharacteristics.Key key) {
        return characteristics.get(key);
    }
}
