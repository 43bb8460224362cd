package s;

/**
 * Stands in for CameraX's UseCaseAttachState.UseCaseAttachInfo: a use case's session config and whether it is attached and active.
 */
public class k0_2 {
    public final g0_2 hn01jk;
    public boolean hn02jk;
    public boolean hn03jk;

    public k0_2(g0_2 sessionConfig) {
        this.hn01jk = sessionConfig;
    }
}
