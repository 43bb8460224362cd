package s;

/**
 * Stands in for CameraX's registry entry of one camera.
 */
public class StateEntry {
    public InternalState state;
}
