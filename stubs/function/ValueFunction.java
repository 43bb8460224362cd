package function;

/**
 * Stands in for the futures library's Function.
 */
public interface ValueFunction {
    Object transform(Object input);
}
