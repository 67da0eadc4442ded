package app.color;

/**
 * The default CAM16 viewing conditions in float, as Cam16Color reads them. AndroidX core's own
 * ViewingConditions is package-private, so the values come from color.ViewingConditions.DEFAULT
 * (the same conditions: D65 white, background L* 50, average surround).
 */
public final class ViewingConditions {
    public static final ViewingConditions DEFAULT = new ViewingConditions(color.ViewingConditions.DEFAULT);

    public final float[] rgbD;
    public final float fl;
    public final float nbb;
    public final float aw;
    public final float z;
    public final float c;
    public final float nc;
    public final float ncb;
    public final float n;
    public final float flRoot;

    private ViewingConditions(color.ViewingConditions vc) {
        rgbD = new float[] {(float) vc.rgbAdaptation[0], (float) vc.rgbAdaptation[1], (float) vc.rgbAdaptation[2]};
        fl = (float) vc.adaptingLuminance;
        nbb = (float) vc.backgroundFactor;
        aw = (float) vc.achromaticWhite;
        z = (float) vc.zBase;
        c = (float) vc.lightnessFactor;
        nc = (float) vc.eccentricity;
        ncb = (float) vc.chromaScale;
        n = (float) vc.surroundRatio;
        flRoot = (float) vc.adaptationGain;
    }
}
