package app.callbacks;

/**
 * Stands in for a datatransport provider chosen by kind (19: the backend registry).
 */
public class ProviderAdapter {
    public final int kind;
    public final Object first;
    public final Object second;

    public ProviderAdapter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
