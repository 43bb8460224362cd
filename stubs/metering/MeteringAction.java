// Stand-in for a CameraX internal (not public in the served camera-core / camera-lifecycle
// artifacts) that the library branches of the app's merged classes name; only the members they
// use. The app's own camera path goes through the served ProcessCameraProvider.
package metering;

import java.util.ArrayList;
import java.util.List;

/** A focus and metering request: its AF, AE and AWB points and the auto-cancel delay. */
public class MeteringAction {
    public final List afPoints = new ArrayList();
    public final List aePoints = new ArrayList();
    public final List awbPoints = new ArrayList();
    public long autoCancelDurationMs;
}
