package session;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.InputConfiguration;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stands in for CameraX's SessionConfigurationCompat implementation.
 */
public class SessionDetails {
    public List outputs;
    public Executor executor;
    public CameraCaptureSession.StateCallback stateCallback;
    public InputConfiguration inputConfiguration;
    public int sessionType;

    public CameraCaptureSession.StateCallback getStateCallback() {
        return stateCallback;
    }

    public List getOutputConfigurations() {
        return outputs;
    }

    public Executor getExecutor() {
        return executor;
    }

    public InputConfiguration getInputConfiguration() {
        return inputConfiguration;
    }

    public int getSessionType() {
        return sessionType;
    }
}
