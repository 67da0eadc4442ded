/*
 * Converts an sRGB color into CAM16 appearance values under ViewingConditions.DEFAULT, and
 * rebuilds such values from CAM16-UCS coordinates. fromInt runs the forward model (linearize, XYZ,
 * cone space, adaptation, compression); fromUcs inverts only the UCS step. Each result holds six
 * final numbers: hue in degrees, the chroma term, lightness J, UCS lightness J*, and the UCS a*
 * and b* in redness and yellowness.
 */
package color;

import com.google.android.material.color.utilities.ColorUtils;

public final class ColorAppearance {
    public static final double[][] xyzToCam16Rgb = {
            {0.401288, 0.650173, -0.051461},
            {-0.250268, 1.204414, 0.045854},
            {-0.002079, 0.048952, 0.953127}
    };

    public static final double[][] cam16RgbToXyz = {
            {1.8620678, -1.0112547, 0.14918678},
            {0.38752654, 0.62144744, -0.00897398},
            {-0.0158415, -0.03412294, 1.0499644}
    };

    public final double hue;
    public final double chroma;
    public final double lightness;
    public final double brightness;
    public final double redness;
    public final double yellowness;
    public final double[] cachedCam16Rgb = new double[3];

    public ColorAppearance(double hue, double chroma, double lightness, double brightness, double redness, double yellowness) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.redness = redness;
        this.yellowness = yellowness;
    }

    public static ColorAppearance fromInt(int color) {
        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;

        // The masks drop the alpha byte, so colors differing only in alpha give the same result;
        // linearized turns each 0–255 channel into linear light on a 0–100 scale, so white gives y
        // = 100.
        double r = ColorUtils.linearized((color & 0x00FF0000) >> 16);
        double g = ColorUtils.linearized((color & 0x0000FF00) >> 8);
        double b = ColorUtils.linearized(color & 0x000000FF);
        double x = (0.41233895 * r) + (0.35762064 * g) + (0.18051042 * b);
        double y = (0.2126 * r) + (0.7152 * g) + (0.0722 * b);
        double z = (0.01932141 * r) + (0.11916382 * g) + (0.95034478 * b);

        double[][] matrix = xyzToCam16Rgb;
        double rT = (matrix[0][0] * x) + (matrix[0][1] * y) + (matrix[0][2] * z);
        double gT = (matrix[1][0] * x) + (matrix[1][1] * y) + (matrix[1][2] * z);
        double bT = (matrix[2][0] * x) + (matrix[2][1] * y) + (matrix[2][2] * z);
        double[] rgbD = viewingConditions.rgbAdaptation;
        double rD = rgbD[0] * rT;
        double gD = rgbD[1] * gT;
        double bD = rgbD[2] * bT;

        // The power works on the magnitude and signum restores the sign, so negative cone
        // responses after adaptation don't turn into NaN.
        double rAF = Math.pow(Math.abs(rD) * viewingConditions.adaptingLuminance / 100.0, 0.42);
        double gAF = Math.pow(Math.abs(gD) * viewingConditions.adaptingLuminance / 100.0, 0.42);
        double bAF = Math.pow(Math.abs(bD) * viewingConditions.adaptingLuminance / 100.0, 0.42);
        double rA = (400.0 * Math.signum(rD) * rAF) / (rAF + 27.13);
        double gA = (400.0 * Math.signum(gD) * gAF) / (gAF + 27.13);
        double bA = (400.0 * Math.signum(bD) * bAF) / (bAF + 27.13);

        double a = ((11.0 * rA) + (-12.0 * gA) + bA) / 11.0;
        double b1 = (rA + gA - 2.0 * bA) / 9.0;
        double u = ((20.0 * rA) + (20.0 * gA) + (21.0 * bA)) / 20.0;
        double p2 = ((40.0 * rA) + (20.0 * gA) + bA) / 20.0;

        double atanDegrees = Math.toDegrees(Math.atan2(b1, a));
        // atan2 yields −180 to 180 degrees, so adding 360 to negatives puts h in [0, 360); for
        // example, −30 becomes 330.
        double h = atanDegrees < 0 ? atanDegrees + 360 : atanDegrees >= 360 ? atanDegrees - 360 : atanDegrees;
        double hueRadians = Math.toRadians(h);

        double ac = p2 * viewingConditions.backgroundFactor;
        double j = 100.0 * Math.pow(ac / viewingConditions.achromaticWhite, viewingConditions.zBase * viewingConditions.lightnessFactor);
        double huePrime = (h < 20.14) ? h + 360 : h;
        double t = ((50000.0 / 13.0) * viewingConditions.eccentricity * viewingConditions.chromaScale * (Math.cos(Math.toRadians(huePrime) + 2.0) + 3.8) * 0.25 * Math.hypot(a, b1)) / (u + 0.305);
        // alpha already includes the sqrt(J/100) factor, and it is the value stored as chroma;
        // hues below 20.14 were lifted by 360 only for the eccentricity term above.
        double alpha = Math.pow(t, 0.9) * Math.pow(1.64 - Math.pow(0.29, viewingConditions.surroundRatio), 0.73) * Math.sqrt(j / 100.0);
        double c = viewingConditions.adaptationGain * alpha;
        // m is the log-compressed UCS colorfulness; cos and sin below split it into a* and b*
        // along the hue angle.
        double m = Math.log1p(0.0228 * c) * (1.0 / 0.0228);

        double cos = Math.cos(hueRadians) * m;
        double sin = Math.sin(hueRadians) * m;

        // UCS lightness: J = 100 gives 170 / 1.7 = 100, and J = 50 gives 85 / 1.35 ≈ 62.96.
        double jPrime = 1.7000000000000002 * j / (1 + (0.007 * j));

        return new ColorAppearance(h, alpha, j, jPrime, cos, sin);
    }

    public static ColorAppearance fromUcs(double jPrime, double aPrime, double bPrime) {
        return fromUcsInViewingConditions(jPrime, aPrime, bPrime, ViewingConditions.DEFAULT);
    }

    public static ColorAppearance fromUcsInViewingConditions(double jPrime, double aPrime, double bPrime, ViewingConditions viewingConditions) {
        double m = Math.hypot(aPrime, bPrime);
        // expm1 inverts the log1p compression, mapping M* = hypot(a*, b*) back to colorfulness;
        // dividing by adaptationGain yields the same chroma term fromInt stores.
        double c = (Math.expm1(m * 0.0228)) / 0.0228 / viewingConditions.adaptationGain;
        double h = Math.atan2(bPrime, aPrime) * (180.0 / Math.PI);
        if (h < 0.0) {
            h += 360.0;
        }
        // Inverse of the J-to-J* formula; for example, J* = 100 returns J = 100 / (1 − 0) = 100.
        double j = jPrime / (1 - (jPrime - 100.0) * 0.007);
        double hueRadians = Math.toRadians(h);

        // Multiplying by adaptationGain and recompressing undoes the lines above, so redness and
        // yellowness come back equal to aPrime and bPrime within rounding.
        double colorfulness = c * viewingConditions.adaptationGain;
        double colorValue = Math.log1p(0.0228 * colorfulness) * (1.0 / 0.0228);
        double cos = Math.cos(hueRadians) * colorValue;
        double sin = Math.sin(hueRadians) * colorValue;

        return new ColorAppearance(h, c, j, 1.7000000000000002 * j / (1 + (0.007 * j)), cos, sin);
    }
}
