/*
 * Holds ten derived viewing-condition values and builds one shared DEFAULT instance once, at class
 * load. The static block reads ColorMath's white point, conversion matrix and adapting luminance,
 * runs a fixed chain of steps, and passes the results to the constructor by position. Fields are
 * final, but rgbFactors is a mutable array.
 */
package app.res;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float achromaticResponse;
    public final float adaptationRoot;
    public final float backgroundInduction;
    public final float chromaticFactor;
    public final float chromaticityFactor;
    public final float impact;
    public final float luminanceAdaptation;
    public final float[] rgbFactors;
    public final float surroundFactor;
    public final float whiteLuminance;

    // Default viewing conditions derived from the reference white point.
    static {
        float[] whitePoint = ColorMath.whitePoint;
        // Scales ColorMath.getAdaptingLuminance() by a fixed constant and divides by 100; every
        // later step builds on this value.
        float adaptingLuminance = (float) (ColorMath.getAdaptingLuminance() * 63.66197723675813 / 100.0);
        float[][] matrix = ColorMath.conversionMatrix;
        float whiteX = whitePoint[0];
        float whiteY = whitePoint[1];
        float whiteZ = whitePoint[2];
        float[] row0 = matrix[0];
        // red, green and blue are the matrix-vector product of conversionMatrix and the white
        // point, one row per channel.
        float red = row0[0] * whiteX + row0[1] * whiteY + row0[2] * whiteZ;
        float[] row1 = matrix[1];
        float green = row1[0] * whiteX + row1[1] * whiteY + row1[2] * whiteZ;
        float[] row2 = matrix[2];
        float blue = row2[0] * whiteX + row2[1] * whiteY + row2[2] * whiteZ;
        // The condition compares two constants and is always true, so impact is always 0.69F.
        float impact = 1.0F >= 0.9 ? 0.69F : 0.655F;
        // degree rises toward 1 as adaptingLuminance grows; the exponential term is scaled by
        // 0.2777778 before being subtracted from 1.
        float degree = (1.0F - (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
        double degreeValue = degree;
        // Clamps degree to the range 0 to 1 before it is used as a blend weight.
        if (degreeValue > 1.0) {
            degree = 1.0F;
        } else if (degreeValue < 0.0) {
            degree = 0.0F;
        }
        // Each factor blends 100/channel with 1 by degree: degree 1 gives 100/red, degree 0 gives
        // exactly 1.
        float redFactor = 100.0F / red * degree + 1.0F - degree;
        float greenFactor = 100.0F / green * degree + 1.0F - degree;
        float blueFactor = 100.0F / blue * degree + 1.0F - degree;
        float[] rgbFactors = {redFactor, greenFactor, blueFactor};
        // k shrinks as luminance grows; with adaptingLuminance 0, k is 1, k4 is 1, k4Complement is
        // 0, and luminanceAdaptation comes out as 0.
        float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        float k4 = k * k * k * k;
        float k4Complement = 1.0F - k4;
        // Weights a cube-root term by k4Complement squared and a linear term by k4.
        float luminanceAdaptation = 0.1F * k4Complement * k4Complement * (float) Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;
        // Ratio of the adapting luminance to the white point's second component; the next two
        // values are both derived from it.
        float whiteLuminance = ColorMath.getAdaptingLuminance() / whitePoint[1];
        double whiteLuminanceValue = whiteLuminance;
        // Square root of the ratio plus 1.48; a ratio of 1 gives 2.48.
        float backgroundInduction = (float) Math.sqrt(whiteLuminanceValue) + 1.48F;
        // 0.725 divided by the ratio to the power 0.2; a ratio of 1 gives 0.725.
        float surroundFactor = 0.725F / (float) Math.pow(whiteLuminanceValue, 0.2);
        // Each channel is scaled by its rgbFactor and luminanceAdaptation, divided by 100, and
        // raised to 0.42.
        float[] adapted = {(float) Math.pow(rgbFactors[0] * luminanceAdaptation * red / 100.0, 0.42),
                (float) Math.pow(rgbFactors[1] * luminanceAdaptation * green / 100.0, 0.42), (float) Math.pow(rgbFactors[2] * luminanceAdaptation * blue / 100.0, 0.42)};
        float adaptedRed = adapted[0];
        float adaptedGreen = adapted[1];
        float adaptedBlue = adapted[2];
        // Compresses each channel as 400x/(x + 27.13); for example, x = 27.13 gives 200, and the
        // result stays below 400 for any positive x.
        float[] compressed = {adaptedRed * 400.0F / (adaptedRed + 27.13F), adaptedGreen * 400.0F / (adaptedGreen + 27.13F), 400.0F * adaptedBlue / (adaptedBlue + 27.13F)};
        float redGreen = compressed[0] * 2.0F + compressed[1];
        // Weights red twice, green once and blue by 0.05, then multiplies by surroundFactor.
        float achromaticResponse = (compressed[2] * 0.05F + redGreen) * surroundFactor;
        // Arguments are positional: surroundFactor fills both the surroundFactor and
        // chromaticFactor slots, chromaticityFactor is fixed at 1.0F, and adaptationRoot is
        // luminanceAdaptation to the power 0.25.
        DEFAULT = new ViewingConditions(whiteLuminance, achromaticResponse, surroundFactor, surroundFactor, impact, 1.0F, rgbFactors, luminanceAdaptation, (float) Math.pow(luminanceAdaptation, 0.25), backgroundInduction);
    }

    /**
     * Stores each argument as given, including the rgbFactors array reference itself, so later
     * changes to that array show through this instance.
     */
    public ViewingConditions(float whiteLuminance, float achromaticResponse, float surroundFactor, float chromaticFactor, float impact, float chromaticityFactor, float[] rgbFactors, float luminanceAdaptation, float adaptationRoot, float backgroundInduction) {
        this.whiteLuminance = whiteLuminance;
        this.achromaticResponse = achromaticResponse;
        this.surroundFactor = surroundFactor;
        this.chromaticFactor = chromaticFactor;
        this.impact = impact;
        this.chromaticityFactor = chromaticityFactor;
        this.rgbFactors = rgbFactors;
        this.luminanceAdaptation = luminanceAdaptation;
        this.adaptationRoot = adaptationRoot;
        this.backgroundInduction = backgroundInduction;
    }
}
