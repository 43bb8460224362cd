package app.output;

/**
 * Stands in for CameraX's DeferrableSurface: the class of the component that consumes it.
 */
public class OutputSurface {
    public Class type;
}
