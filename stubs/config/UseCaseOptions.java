// Stand-in for a CameraX internal (camera2 use-case config plumbing, not public in the served
// artifacts) that the decompiled camera/* files name; only the members they use. The app's own camera
// path goes through the served ProcessCameraProvider.
package config;

public interface UseCaseOptions {
    String DEFAULT_SESSION_CONFIG = "camerax.core.useCase.defaultSessionConfig";
    String DEFAULT_CAPTURE_CONFIG = "camerax.core.useCase.defaultCaptureConfig";
    String SESSION_CONFIG_UNPACKER = "camerax.core.useCase.sessionConfigUnpacker";
    String CAPTURE_CONFIG_UNPACKER = "camerax.core.useCase.captureConfigUnpacker";

    CaptureSetup getDefaultCaptureConfig();

    Object getOption(Object key, Object defaultValue);

    void visitOptions(Object visitor);
}
