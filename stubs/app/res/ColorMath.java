package app.res;

/**
 * Stands in for material's colour-appearance helpers (CAM16): the D65 white point, the XYZ to
 * cone-response matrix, and the luminance of a mid-grey background (L* 50).
 */
public final class ColorMath {
    public static final float[] whitePoint = {95.047F, 100.0F, 108.883F};

    public static final float[][] conversionMatrix = {
            {0.401288F, 0.650173F, -0.051461F},
            {-0.250268F, 1.204414F, 0.045854F},
            {-0.002079F, 0.048952F, 0.953127F}};

    public static float getAdaptingLuminance() {
        return yFromLstar(50.0F);
    }

    // CIE relative luminance Y (0 to 100) of a lightness L*.
    static float yFromLstar(float lstar) {
        if (lstar > 8.0F) {
            return (float) Math.pow((lstar + 16.0) / 116.0, 3.0) * 100.0F;
        }
        return lstar / (24389.0F / 27.0F) * 100.0F;
    }
}
