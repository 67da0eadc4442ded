/*
 * Compares Cam16Color with the Material library's Cam16 for one opaque blue, within 0.01 on hue,
 * chroma, J and J*, and checks that both the color and its rebuild from J, chroma and hue convert
 * back to the same ARGB.
 */
package app.color;

import static org.junit.Assert.assertEquals;

import com.google.android.material.color.utilities.Cam16;
import org.junit.Test;

public class Cam16ColorTest {
    @Test
    public void fromColorMatchesCam16AndRoundTrips() {
        int blue = 0xFF4285F4;
        Cam16 cam = Cam16.fromInt(blue);
        Cam16Color mine = Cam16Color.fromColor(blue);
        assertEquals(cam.getHue(), mine.hue, 0.01);
        assertEquals(cam.getChroma(), mine.chroma, 0.01);
        assertEquals(cam.getJ(), mine.j, 0.01);
        assertEquals(cam.getJstar(), mine.jstar, 0.01);
        assertEquals(blue, mine.toArgb(ViewingConditions.DEFAULT));
        assertEquals(blue, Cam16Color.fromJch(mine.j, mine.chroma, mine.hue).toArgb(ViewingConditions.DEFAULT));
    }
}
