package request;

/**
 * The purchase request's caller: BillingFlowLauncher shows its messages on the target screen.
 */
public final class ProductRequestBuilder {
    public final Object target;
    public final int kind;

    public ProductRequestBuilder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
