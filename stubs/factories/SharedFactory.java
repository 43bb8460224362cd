package factories;

/**
 * Stands in for a library factory chosen by kind (kind 16: camera encoder profiles).
 */
public class SharedFactory {
    public final int kind;

    public SharedFactory(int kind) {
        this.kind = kind;
    }
}
