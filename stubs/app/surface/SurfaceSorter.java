package app.surface;

/**
 * Stands in for CameraX's SurfaceSorter, which orders a session's surfaces.
 */
public class SurfaceSorter {
}
