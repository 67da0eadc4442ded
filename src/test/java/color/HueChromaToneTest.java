/*
 * Checks HueChromaTone and ColorAppearance against the Material colour utilities. A fixed red is
 * compared with known HCT values to two decimals. A second colour is compared with Hct in both
 * directions, and ColorAppearance.fromUcs is rebuilt from Cam16's UCS coordinates.
 */
package color;

import static org.junit.Assert.assertEquals;

import com.google.android.material.color.utilities.Cam16;
import com.google.android.material.color.utilities.Hct;
import org.junit.Test;

public class HueChromaToneTest {
    @Test
    public void matchesTheColourLibrary() {
        // Pure red: hue 27.41, chroma 113.36, tone 53.24 in HCT.
        HueChromaTone red = HueChromaTone.fromInt(0xFFFF0000);
        assertEquals(27.41, red.hue, 0.01);
        assertEquals(113.36, red.chroma, 0.01);
        assertEquals(53.24, red.tone, 0.01);

        int blue = 0xFF4285F4;
        Hct hct = Hct.fromInt(blue);
        HueChromaTone mine = HueChromaTone.fromInt(blue);
        // The 1e-9 tolerance leaves room only for rounding, so fromInt has to follow Hct's own
        // computation closely.
        assertEquals(hct.getHue(), mine.hue, 1e-9);
        assertEquals(hct.getChroma(), mine.chroma, 1e-9);
        assertEquals(hct.getTone(), mine.tone, 1e-9);
        // This goes the other way, from hue, chroma and tone to ARGB, and the packed ints must be
        // equal.
        assertEquals(Hct.from(200.0, 40.0, 60.0).toInt(), HueChromaTone.from(200.0, 40.0, 60.0).argb);

        Cam16 cam = Cam16.fromInt(blue);
        ColorAppearance back = ColorAppearance.fromUcs(cam.getJstar(), cam.getAstar(), cam.getBstar());
        assertEquals(cam.getHue(), back.hue, 1e-6);
        assertEquals(cam.getJ(), back.lightness, 1e-6);
    }
}
