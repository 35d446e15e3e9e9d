package com.mellarix.gif.maker.PhotoFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The filter chains that the photo editor's Filter option and the video maker's filter run
 * (RenderScript kernels pass through here; the Canvas steps are real).
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoFilterTest {

    private final PhotoFilter photoFilter = new PhotoFilter(RuntimeEnvironment.getApplication());

    private static Bitmap photo(int color) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Filter intensity: below 1 the filtered frame is mixed back over the original by it. */
    @Test
    public void intensityMixesFilteredFrameOverOriginal() {
        Bitmap original = photo(Color.rgb(40, 120, 200));
        int full = photoFilter.getFilteredBitmap(41, 0, original).getPixel(32, 32);
        int half = photoFilter.getFilteredBitmap(41, 0, original, 0.5f).getPixel(32, 32);

        assertNotEquals(original.getPixel(32, 32), full);
        assertEquals((40 + Color.red(full)) / 2f, Color.red(half), 1.5f);
        assertEquals((120 + Color.green(full)) / 2f, Color.green(half), 1.5f);
        assertEquals((200 + Color.blue(full)) / 2f, Color.blue(half), 1.5f);
    }

    /** Vintage's vignette works on the LUT step's output: corners darken, the centre stays. */
    @Test
    public void vintageVignetteDarkensCornersOnly() {
        Bitmap original = photo(Color.rgb(180, 180, 180));
        Bitmap result = photoFilter.getFilteredBitmap(5, 0, original);

        assertEquals(original.getPixel(32, 32), result.getPixel(32, 32));
        assertTrue(Color.red(result.getPixel(0, 0)) < 180 - 30);
        assertTrue(Color.red(result.getPixel(63, 63)) < 180 - 30);
    }

    /** 1914: grain, blur, then grey; the same grain on every render of the same photo. */
    @Test
    public void grainFilterIsGreyAndTheSameOnEveryRender() {
        Bitmap original = photo(Color.rgb(200, 60, 60));
        Bitmap first = photoFilter.getFilteredBitmap(15, 0, original);
        Bitmap second = photoFilter.getFilteredBitmap(15, 0, original);

        boolean grain = false;
        for (int y = 0; y < 64; y += 7) {
            for (int x = 0; x < 64; x += 7) {
                int p = first.getPixel(x, y);
                assertEquals(Color.red(p), Color.green(p));
                assertEquals(Color.green(p), Color.blue(p));
                assertEquals(p, second.getPixel(x, y));
                grain |= p != first.getPixel(0, 0);
            }
        }
        assertTrue(grain);
    }
}
