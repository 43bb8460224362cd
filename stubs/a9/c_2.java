package a9;

/**
 * Stands in for kotlinx-coroutines' JobSupport completion (makeCompleting).
 */
public interface c_2 extends b_2 {
    boolean E(Object value);
}
