package app.color;

import com.google.android.material.color.utilities.ColorUtils;

/**
 * The CAM16 matrices and sRGB linearization Cam16Color uses, in float. AndroidX core keeps its
 * CamUtils package-private; these are the same values (ColorAppearance holds them in double).
 */
final class CamMatrices {
    static final float[][] SRGB_TO_XYZ = {
            {0.41233895f, 0.35762064f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.95034478f}
    };
    static final float[][] XYZ_TO_CAM16RGB = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}
    };
    static final float[][] CAM16RGB_TO_XYZ = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}
    };

    private CamMatrices() {
    }

    /** An 8-bit sRGB channel as linear light, 0..100. */
    static float linearized(int rgbComponent) {
        return (float) ColorUtils.linearized(rgbComponent);
    }
}
