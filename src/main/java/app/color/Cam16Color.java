package app.color;

import androidx.core.graphics.ColorUtils;

public final class Cam16Color {
    /**
     * a* and b* place the log-compressed colorfulness at the hue angle, so a color with zero
     * colorfulness has both at 0.
     */
    public final float astar;
    public final float bstar;
    public final float chroma;
    public final float hue;
    public final float j;
    /**
     * Both factories derive this from j as 1.7·j/(1 + 0.007·j); for j = 50 that is 85 / 1.35 ≈
     * 62.96.
     */
    public final float jstar;

    public Cam16Color(float hue, float chroma, float j, float jstar, float astar, float bstar) {
        this.hue = hue;
        this.chroma = chroma;
        this.j = j;
        this.jstar = jstar;
        this.astar = astar;
        this.bstar = bstar;
    }

    // Converts an ARGB color to its appearance attributes under the default viewing conditions.
    public static Cam16Color fromColor(int color) {
        // Each 8-bit channel is taken by shifting and masking; the alpha byte is ignored.
        float rScaled = CamMatrices.linearized((color >> 16) & 255);
        float gScaled = CamMatrices.linearized((color >> 8) & 255);
        float bScaled = CamMatrices.linearized(color & 255);
        float[][] rgbToXyz = CamMatrices.SRGB_TO_XYZ;
        float rComp = (rgbToXyz[0][0] * rScaled) + (rgbToXyz[0][1] * gScaled) + (rgbToXyz[0][2] * bScaled);
        float gComp = (rgbToXyz[1][0] * rScaled) + (rgbToXyz[1][1] * gScaled) + (rgbToXyz[1][2] * bScaled);
        float bComp = (rgbToXyz[2][0] * rScaled) + (rgbToXyz[2][1] * gScaled) + (rgbToXyz[2][2] * bScaled);

        float[][] xyzToLms = CamMatrices.XYZ_TO_CAM16RGB;
        float lmsR = (xyzToLms[0][0] * rComp) + (xyzToLms[0][1] * gComp) + (xyzToLms[0][2] * bComp);
        float lmsG = (xyzToLms[1][0] * rComp) + (xyzToLms[1][1] * gComp) + (xyzToLms[1][2] * bComp);
        float lmsB = (xyzToLms[2][0] * rComp) + (xyzToLms[2][1] * gComp) + (xyzToLms[2][2] * bComp);

        ViewingConditions vc = ViewingConditions.DEFAULT;
        // Scaling by rgbD applies the viewing conditions' chromatic adaptation to each cone
        // channel.
        float rAdapted = vc.rgbD[0] * lmsR;
        float gAdapted = vc.rgbD[1] * lmsG;
        float bAdapted = vc.rgbD[2] * lmsB;

        // The compression works on magnitudes and signum restores the sign afterwards; a
        // fractional pow of a negative base would return NaN.
        double rF = Math.abs(rAdapted) * vc.fl / 100.0;
        float rCbrt = (float) Math.pow(rF, 0.42);
        double gF = Math.abs(gAdapted) * vc.fl / 100.0;
        float gCbrt = (float) Math.pow(gF, 0.42);
        double bF = Math.abs(bAdapted) * vc.fl / 100.0;
        float bCbrt = (float) Math.pow(bF, 0.42);

        float rResponse = (Math.signum(rAdapted) * 400.0f * rCbrt) / (rCbrt + 27.13f);
        float gResponse = (Math.signum(gAdapted) * 400.0f * gCbrt) / (gCbrt + 27.13f);
        float bResponse = (Math.signum(bAdapted) * 400.0f * bCbrt) / (bCbrt + 27.13f);

        // These combine the three responses into the opponent red-green (a) and yellow-blue (b)
        // signals that give the hue angle.
        float aVal = (float) (gResponse * -12.0 + rResponse * 11.0 + bResponse) / 11.0f;
        float bValCam = (float) (rResponse + gResponse - bResponse * 2.0) / 9.0f;

        float u = ((21.0f * bResponse) + ((20.0f * rResponse) + (20.0f * gResponse))) / 20.0f;
        float p2 = ((40.0f * rResponse) + (20.0f * gResponse) + bResponse) / 20.0f;

        float hueAtan = ((float) Math.atan2(bValCam, aVal)) * 180.0f / 3.1415927f;
        // atan2 yields -180..180 degrees, and negatives are wrapped, so -90 becomes 270 and hue
        // lies in [0, 360).
        float hue = hueAtan < 0.0f ? hueAtan + 360.0f : hueAtan >= 360.0f ? hueAtan - 360.0f : hueAtan;
        float hueRad = (hue * 3.1415927f) / 180.0f;

        float ac = p2 * vc.nbb;
        // J compares the achromatic signal with the white's aw, raised to c·z, so a signal equal
        // to aw gives J = 100.
        float j = (float) Math.pow(ac / vc.aw, vc.z * vc.c) * 100.0f;
        // Result unused.
        Math.sqrt(j / 100.0f);
        float awPlus4 = vc.aw + 4.0f;

        // Hues below 20.14 are moved up by 360 for the eccentricity term, so hue 10 is treated as
        // 370.
        float hPrime = (hue < 20.14) ? hue + 360.0f : hue;
        float eHue = (float) (Math.cos(2.0 + ((3.141592653589793 * hPrime) / 180.0)) + 3.8);
        float t = eHue * 0.25f * 3846.1538f * vc.nc * vc.ncb * ((float) Math.sqrt((bValCam * bValCam) + (aVal * aVal))) / (u + 0.305f);

        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73) * (float) Math.pow(t, 0.9);
        // Chroma scales alpha by sqrt(J/100), so J = 0 forces chroma to 0.
        float c = alpha * ((float) Math.sqrt(j / 100.0));
        float m = vc.flRoot * c;
        // Result unused.
        Math.sqrt(alpha * vc.c / awPlus4);

        float m2 = ((float) Math.log((m * 0.0228f) + 1.0f)) * 43.85965f;
        float aStar = m2 * (float) Math.cos(hueRad);
        float bStar = m2 * (float) Math.sin(hueRad);

        return new Cam16Color(hue, c, j, (1.7f * j) / (1.0f + (0.007f * j)), aStar, bStar);
    }

    // Builds a color from lightness, chroma and hue under the default viewing conditions.
    public static Cam16Color fromJch(float j, float chroma, float h) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        double jRatio = j / 100.0;
        // Result unused.
        Math.sqrt(jRatio);
        float awPlus4 = vc.aw + 4.0f;
        float m = vc.flRoot * chroma;
        // Result unused.
        Math.sqrt(chroma / (float) Math.sqrt(jRatio) * vc.c / awPlus4);

        float m2 = ((float) Math.log((m * 0.0228) + 1.0)) * 43.85965f;
        double hRad = 3.1415927f * h / 180.0f;
        float cosH = (float) Math.cos(hRad);
        float sinH = (float) Math.sin(hRad);
        float aStar = m2 * cosH;
        float bStar = m2 * sinH;

        // The hue is stored as given, without wrapping into [0, 360).
        return new Cam16Color(h, chroma, j, (1.7f * j) / (1.0f + (0.007f * j)), aStar, bStar);
    }

    // Converts these attributes back to an ARGB color under the given viewing conditions.
    public final int toArgb(ViewingConditions vc) {
        // Dividing by sqrt(J/100) undoes the forward chroma step; zero chroma or J short-circuits
        // to 0 to avoid dividing by zero, so chroma 10 at J 25 gives 10 / 0.5 = 20.
        float c = (this.chroma != 0.0f && this.j != 0.0f) ? (this.chroma / ((float) Math.sqrt(this.j / 100.0))) : 0.0f;

        // The 1/0.9 exponent inverts the forward t^0.9.
        float alpha = (float) Math.pow(c / Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73), 1.1111111111111112);
        float hRad = (3.1415927f * this.hue) / 180.0f;
        float eHue = (float) (Math.cos(hRad + 2.0) + 3.8);
        float p1 = eHue * 0.25f * 3846.1538f * vc.nc * vc.ncb;
        double p2 = this.j / 100.0;
        // Inverting the forward c·z exponent turns J back into the achromatic signal.
        float p3 = (float) Math.pow(p2, 1.0 / vc.c / vc.z);
        float ac = vc.aw * p3;
        float p4 = ac / vc.nbb;

        float sinH = (float) Math.sin(hRad);
        float cosH = (float) Math.cos(hRad);
        float u = (23.0f * (p4 + 0.305f) * alpha) / (((23.0f * p1) + (11.0f * alpha * cosH)) + (108.0f * alpha * sinH));

        float aVal = u * cosH;
        float bVal = u * sinH;
        float pStar = 460.0f * p4;

        float lmsRaw = ((pStar + (451.0f * aVal) + (288.0f * bVal)) / 1403.0f);
        float lmsGRaw = ((pStar - (891.0f * aVal) - (261.0f * bVal)) / 1403.0f);
        float lmsBRaw = ((pStar - (220.0f * aVal) - (6300.0f * bVal)) / 1403.0f);

        float flScale = 100.0f / vc.fl;

        // This inverts the response compression, and 2.38095 is 1/0.42; above 400 the quotient
        // turns negative and max clips it to 0.
        float rF = (float) Math.max(0.0, Math.abs(lmsRaw) * 27.13 / (400.0 - Math.abs(lmsRaw)));
        float unscaledR = Math.signum(lmsRaw) * flScale * (float) Math.pow(rF, 2.380952380952381);

        float gF = (float) Math.max(0.0, Math.abs(lmsGRaw) * 27.13 / (400.0 - Math.abs(lmsGRaw)));
        float unscaledG = Math.signum(lmsGRaw) * flScale * (float) Math.pow(gF, 2.380952380952381);

        float bF = (float) Math.max(0.0, Math.abs(lmsBRaw) * 27.13 / (400.0 - Math.abs(lmsBRaw)));
        float unscaledB = Math.signum(lmsBRaw) * flScale * (float) Math.pow(bF, 2.380952380952381);

        // Dividing by rgbD undoes the chromatic adaptation before returning to XYZ.
        float adaptedLms0 = unscaledR / vc.rgbD[0];
        float adaptedLms1 = unscaledG / vc.rgbD[1];
        float adaptedLms2 = unscaledB / vc.rgbD[2];

        float[][] lmsToXyz = CamMatrices.CAM16RGB_TO_XYZ;
        float x = (lmsToXyz[0][0] * adaptedLms0) + (lmsToXyz[0][1] * adaptedLms1) + (lmsToXyz[0][2] * adaptedLms2);
        float y = (lmsToXyz[1][0] * adaptedLms0) + (lmsToXyz[1][1] * adaptedLms1) + (lmsToXyz[1][2] * adaptedLms2);
        float z = (lmsToXyz[2][0] * adaptedLms0) + (lmsToXyz[2][1] * adaptedLms1) + (lmsToXyz[2][2] * adaptedLms2);

        return ColorUtils.XYZToColor(x, y, z);
    }
}
