package handles;

/**
 * Stands in for the library delegate that a helper hands out.
 */
public interface DelegateHandle {
}
