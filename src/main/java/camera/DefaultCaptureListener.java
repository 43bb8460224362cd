/*
 * Holds one shared instance, used as the session config unpacker.
 */
package camera;

public final class DefaultCaptureListener {

    public static final DefaultCaptureListener INSTANCE = new DefaultCaptureListener();
}
