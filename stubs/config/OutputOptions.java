// Stand-in for a CameraX internal (camera2 use-case config plumbing, not public in the served
// artifacts) that the decompiled camera/* files name; only the members they use. The app's own camera
// path goes through the served ProcessCameraProvider.
package config;

public final class OutputOptions {
    public static final String MAX_RESOLUTION = "camerax.core.imageOutput.maxResolution";
    public static final String TARGET_ROTATION = "camerax.core.imageOutput.targetRotation";
}
