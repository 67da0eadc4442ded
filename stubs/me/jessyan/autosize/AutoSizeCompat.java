// Stand-in for the AndroidAutoSize library's me.jessyan.autosize.AutoSizeCompat (not served on
// Maven Central), written for this project. Only the members the app uses.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Sets a Resources' display density so that the screen is exactly the design size in dp wide
 * (or high).
 */
public final class AutoSizeCompat {

    /** Design width and height used when a CustomAdapt gives no size (the library's defaults). */
    private static final float DEFAULT_DESIGN_WIDTH_DP = 360f;
    private static final float DEFAULT_DESIGN_HEIGHT_DP = 640f;

    private AutoSizeCompat() {
    }

    public static void autoConvertDensityOfCustomAdapt(Resources resources, CustomAdapt customAdapt) {
        boolean isBaseOnWidth = customAdapt.isBaseOnWidth();
        float sizeInDp = customAdapt.getSizeInDp();
        if (sizeInDp <= 0) {
            sizeInDp = isBaseOnWidth ? DEFAULT_DESIGN_WIDTH_DP : DEFAULT_DESIGN_HEIGHT_DP;
        }
        autoConvertDensity(resources, sizeInDp, isBaseOnWidth);
    }

    /**
     * density = screen size in px / sizeInDp; scaledDensity keeps its ratio to density (the
     * font scale); densityDpi = density * 160.
     */
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        DisplayMetrics dm = resources.getDisplayMetrics();
        int screenSize = isBaseOnWidth ? dm.widthPixels : dm.heightPixels;
        if (screenSize <= 0 || sizeInDp <= 0) {
            return;
        }
        float fontRatio = dm.density > 0 ? dm.scaledDensity / dm.density : 1f;
        float targetDensity = screenSize / sizeInDp;
        dm.density = targetDensity;
        dm.scaledDensity = targetDensity * fontRatio;
        dm.densityDpi = (int) (targetDensity * DisplayMetrics.DENSITY_DEFAULT);
    }
}
