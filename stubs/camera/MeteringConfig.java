package camera;

/**
 * Stands in for CameraX's MeteringRepeating use-case config.
 */
public class MeteringConfig {
}
