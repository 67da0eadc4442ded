/*
 * Checks two uses of ObjectDelegate under Robolectric. The first turns a base64 data URL into a
 * stream and copies a stream into a file. The second is the swipe-dismiss action that moves a view
 * out of its place. The int and second argument given to the constructor differ for each use, as
 * each test pairs them.
 */
package app.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.google.android.material.behavior.SwipeDismissBehavior;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ObjectDelegateTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void dataUrlDecodesAndStreamEncodesToFile() throws Exception {
        ObjectDelegate decoder = new ObjectDelegate(5, (Object) null);
        assertArrayEquals(new byte[] {1, 2, 3}, decoder.decode("data:image/png;base64,AQID").readAllBytes());
        // Decoding accepts only the base64 form: the same payload without the base64 marker after
        // the media type is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> decoder.decode("data:image/png,AQID"));

        File file = dir.newFile("cover.png");
        ObjectDelegate encoder = new ObjectDelegate(1, new LruArrayPool());
        // The encoder reports true, and the file then holds exactly the bytes that were streamed
        // in.
        assertTrue(encoder.encode(new ByteArrayInputStream(new byte[] {4, 5}), file, new Options()));
        assertArrayEquals(new byte[] {4, 5}, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void swipeDismissActionSlidesTheViewOut() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 100, 50);

        // The view is 100 wide, so sliding it fully out leaves its left edge at 100, and its alpha
        // ends at 0.
        assertTrue(new ObjectDelegate(new SwipeDismissBehavior<View>()).perform(view, null));
        assertEquals(100, view.getLeft());
        assertEquals(0f, view.getAlpha(), 0f);
    }
}
