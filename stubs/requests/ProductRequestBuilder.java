package requests;

/**
 * Stands in for a library key object chosen by kind (MultiHelper kind 21 builds kind 25; a FAB
 * behaviour keys on it).
 */
public class ProductRequestBuilder {
    public final int kind;

    public ProductRequestBuilder(int kind) {
        this.kind = kind;
    }
}
