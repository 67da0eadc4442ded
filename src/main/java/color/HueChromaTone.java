/*
 * Stores a color as ARGB together with its hue and chroma from ColorAppearance.fromInt and its
 * tone, the CIELAB L* of that ARGB.
 */
package color;

import com.google.android.material.color.utilities.ColorUtils;
import com.google.android.material.color.utilities.HctSolver;

public final class HueChromaTone {

    public int argb;
    public double hue;
    public double chroma;
    public double tone;

    public HueChromaTone(int argb) {
        this.argb = argb;
        ColorAppearance appearance = ColorAppearance.fromInt(argb);
        hue = appearance.hue;
        chroma = appearance.chroma;
        tone = ColorUtils.lstarFromArgb(argb);

    }

    /**
     * The fields hold values recomputed from the solved ARGB, so they can differ from the
     * arguments, notably when a chroma can't be reached in sRGB at that hue and tone.
     */
    public static HueChromaTone from(double hueDegrees, double chromaValue, double toneValue) {
        // 调用 HctSolver 转换为 ARGB
        int argbValue = HctSolver.solveToInt(hueDegrees, chromaValue, toneValue);

        // 使用转换后的 ARGB 值创建 HueChromaTone 实例
        return new HueChromaTone(argbValue);
    }

    public static HueChromaTone fromInt(int color) {
        return new HueChromaTone(color);
    }
}
