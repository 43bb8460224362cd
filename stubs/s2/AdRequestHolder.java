package s2;

/**
 * Stands in for the transform that a flow operator applies to each value.
 */
public interface AdRequestHolder {
}
