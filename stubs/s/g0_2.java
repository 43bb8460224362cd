package s;

/**
 * Stands in for CameraX's SessionConfig.
 */
public class g0_2 {
}
