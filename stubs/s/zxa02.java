package s;

/**
 * Stands in for CameraX's Config.Option.
 */
public class zxa02 {
    public final String id;

    public zxa02(String id) {
        this.id = id;
    }
}
