package color;

/**
 * The CAM16 viewing conditions ColorAppearance reads, under its names. The colour library's
 * ViewingConditions keeps fl, z, c, nc and ncb package-private, so DEFAULT takes the public values
 * of the library's DEFAULT and derives the rest by the CAM16 definitions for its average surround
 * (F = Nc = 1.0, c = 0.69).
 */
public final class ViewingConditions {
    public static final ViewingConditions DEFAULT =
            new ViewingConditions(com.google.android.material.color.utilities.ViewingConditions.DEFAULT);

    public final double[] rgbAdaptation;
    public final double adaptingLuminance;
    public final double backgroundFactor;
    public final double achromaticWhite;
    public final double zBase;
    public final double lightnessFactor;
    public final double eccentricity;
    public final double chromaScale;
    public final double surroundRatio;
    public final double adaptationGain;

    private ViewingConditions(com.google.android.material.color.utilities.ViewingConditions vc) {
        rgbAdaptation = vc.getRgbD();
        adaptationGain = vc.getFlRoot();
        adaptingLuminance = Math.pow(adaptationGain, 4.0);
        backgroundFactor = vc.getNbb();
        chromaScale = backgroundFactor;
        achromaticWhite = vc.getAw();
        surroundRatio = vc.getN();
        zBase = 1.48 + Math.sqrt(surroundRatio);
        lightnessFactor = 0.69;
        eccentricity = 1.0;
    }
}
