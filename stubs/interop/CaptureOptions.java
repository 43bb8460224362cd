// Stand-in for a CameraX internal (camera2 use-case config plumbing, not public in the served
// artifacts) that the decompiled camera/* files name; only the members they use. The app's own camera
// path goes through the served ProcessCameraProvider.
package interop;

import android.hardware.camera2.CaptureRequest;

import config.OptionSet;

/** Camera2 interop options (CaptureRequestOptions) and their keys. */
public class CaptureOptions {
    public static final String TEMPLATE_TYPE = "camera2.captureRequest.templateType";
    public static final String SESSION_CALLBACK = "camera2.cameraCaptureSession.callback";
    public final OptionSet options;
    public final int kind;

    public CaptureOptions(OptionSet options, int kind) {
        this.options = options;
        this.kind = kind;
    }

    public static String keyOf(CaptureRequest.Key key) {
        return "camera2.captureRequest.option." + key.getName();
    }
}
