package camera;

/**
 * Stands in for CameraX's SynchronizedCaptureSessionOpener implementation.
 */
public class SessionOpenerImpl {
    public boolean stopped;

    public synchronized boolean stop() {
        boolean wasStopped = stopped;
        stopped = true;
        return !wasStopped;
    }
}
