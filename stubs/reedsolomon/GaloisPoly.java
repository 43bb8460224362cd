package reedsolomon;

/**
 * Stands in for zxing's GenericGFPoly (package-private there): coefficients from the highest
 * degree down, leading zeros trimmed.
 */
public class GaloisPoly {
    public final GaloisField field;
    public final int[] coefficients;

    /**
     * An empty coefficient array is accepted here; zxing's GenericGFPoly throws
     * IllegalArgumentException for it.
     */
    public GaloisPoly(GaloisField field, int[] coefficients) {
        this.field = field;
        int first = 0;
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        int[] trimmed = new int[coefficients.length - first];
        System.arraycopy(coefficients, first, trimmed, 0, trimmed.length);
        this.coefficients = trimmed;
    }

    public int getDegree() {
        return coefficients.length - 1;
    }

    public boolean isZero() {
        return coefficients[0] == 0;
    }

    /**
     * The two fields are never compared here; zxing throws IllegalArgumentException when they
     * differ.
     */
    public GaloisPoly addOrSubtract(GaloisPoly other) {
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] small = coefficients;
        int[] large = other.coefficients;
        if (small.length > large.length) {
            int[] temp = small;
            small = large;
            large = temp;
        }
        int[] sum = new int[large.length];
        int diff = large.length - small.length;
        System.arraycopy(large, 0, sum, 0, diff);
        for (int i = diff; i < large.length; i++) {
            sum[i] = small[i - diff] ^ large[i];
        }
        return new GaloisPoly(field, sum);
    }
}
