package camera;

/**
 * Stands in for CameraX's CaptureSession: its lock, opener and state (an unboxed State, ordinal + 1).
 */
public abstract class SessionController {
    public final Object sessionLock = new Object();
    public Opener opener;
    public int state;

    public abstract void finishClose();

    public static String nameOf(int state) {
        switch (state) {
            case 1:
                return "UNINITIALIZED";
            case 2:
                return "INITIALIZED";
            case 3:
                return "GET_SURFACE";
            case 4:
                return "OPENING";
            case 5:
                return "OPENED";
            case 6:
                return "CLOSED";
            case 7:
                return "RELEASING";
            case 8:
                return "RELEASED";
            default:
                return "null";
        }
    }

    public static class Opener {
        public Object impl;
    }
}
