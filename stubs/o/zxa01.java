package o;

/**
 * Stands in for a CameraX quirk that carries one value.
 */
public class zxa01 {
    public Object hn01jk;
}
