package text;

/**
 * Stands in for a library vector of float values (a 3x3 matrix, printed by MultiHelper kind 8).
 */
public class ValueVector {
    public final float[] values = new float[9];
}
