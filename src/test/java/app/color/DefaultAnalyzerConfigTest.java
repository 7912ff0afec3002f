/*
 * Checks the main-colour extraction behind the background panel's theme colours. Each input is a
 * 20x10 bitmap split into two vertical bands of colour. Each ExtractionConfig result carries the
 * colour's red, green and blue in width, height and depth, and its share of the pixels in alpha.
 * The second test shows the ranking is not by share alone: a grey band ranks below a smaller green
 * one.
 */
package app.color;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import color.model.ExtractionConfig;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The background panel's theme colours: the main colours of an image, best first. */
@RunWith(RobolectricTestRunner.class)
public class DefaultAnalyzerConfigTest {

    /**
     * Fills columns 0 to leftColumns-1 with left and the rest with right, so left covers
     * leftColumns/20 of the pixels; for example, 14 columns give 0.7.
     */
    private static Bitmap twoColours(int left, int leftColumns, int right) {
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 10; y++) {
                bitmap.setPixel(x, y, x < leftColumns ? left : right);
            }
        }
        return bitmap;
    }

    @Test
    public void mainColoursComeBackLargestFirstWithTheirShare() {
        List<ExtractionConfig> colours = DefaultAnalyzerConfig.INSTANCE.detect(
                new BitmapPixelSource(twoColours(Color.RED, 14, Color.BLUE)));

        assertEquals(2, colours.size());
        // Red fills 14 of the 20 columns, which gives the 0.7 share asserted next.
        assertEquals(Color.RED, Color.rgb(colours.get(0).width, colours.get(0).height, colours.get(0).depth));
        assertEquals(0.7, colours.get(0).alpha, 1e-9);
        assertEquals(Color.BLUE, Color.rgb(colours.get(1).width, colours.get(1).height, colours.get(1).depth));
        // lightness byte of pure blue
        assertEquals(127, colours.get(1).maxCount);
    }

    @Test
    public void greyRanksBelowAVividColourThatCoversLess() {
        int grey = Color.rgb(128, 128, 128);
        int green = Color.rgb(0, 200, 0);
        List<ExtractionConfig> colours = DefaultAnalyzerConfig.INSTANCE.detect(
                new BitmapPixelSource(twoColours(grey, 12, green)));

        // Green covers only 8 of 20 columns (0.4) yet comes first.
        assertEquals(green, Color.rgb(colours.get(0).width, colours.get(0).height, colours.get(0).depth));
        assertEquals(grey, Color.rgb(colours.get(1).width, colours.get(1).height, colours.get(1).depth));
        // Grey fills 12 of 20 columns, hence 0.6, even though it ranks second.
        assertEquals(0.6, colours.get(1).alpha, 1e-9);
    }
}
