package r;

import java.util.HashSet;

/**
 * Stands in for CameraX's CaptureConfig.Builder: template and surfaces.
 */
public class QrEncoder {
    public int templateType;
    public final HashSet surfaces = new HashSet();
}
