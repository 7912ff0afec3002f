/*
 * Parses an SVG whose 20 × 20 size differs from its 10 × 10 view box and sets a solid red fill.
 * The rendered picture is drawn into a 20 × 20 bitmap with native graphics. Pixel checks show that
 * the fill replaces the file's black and that the view box is scaled to the declared size. A
 * second test expects SvgParseException for an svg with no width, height or view box.
 */
package app.svg;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A shape of a template is drawn from its SVG file in the colour the user picked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SvgImageTest {

    /**
     * The group moves the 5 × 5 square 5 units right, so it spans x 5–10 and y 0–5 in view box
     * units. Doubled, that is x 10–20 and y 0–10 in the bitmap.
     */
    private static final String SHAPE = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"20\" height=\"20\" "
            + "viewBox=\"0 0 10 10\"><g transform=\"translate(5,0)\">"
            + "<path d=\"M0 0 L5 0 L5 5 L0 5 Z\" fill=\"#000000\"/></g></svg>";

    private static Bitmap draw(SvgImage image) {
        // Same size as the declared width and height, so the picture fills the bitmap exactly.
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawPicture(image.renderPicture(0f));
        return bitmap;
    }

    @Test
    public void drawsTheShapeInThePickedColour() throws Exception {
        SvgImage image = SvgImage.fromStream(new ByteArrayInputStream(SHAPE.getBytes(StandardCharsets.UTF_8)));
        assertEquals(20f, image.width(), 0f);
        assertEquals(20f, image.height(), 0f);

        image.setFill(new SvgImage.SolidPaint(Color.RED));
        Bitmap bitmap = draw(image);
        // The view box is drawn at twice its size: the square covers the top right quarter.
        assertEquals(Color.RED, bitmap.getPixel(15, 5));
        // (5, 5) lies left of the square and (15, 15) below it, so both stay untouched.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(5, 5));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(15, 15));
    }

    @Test(expected = SvgParseException.class)
    public void refusesAFileWithoutASize() throws Exception {
        // This svg has no width, no height and no view box.
        SvgImage.fromStream(new ByteArrayInputStream("<svg><path d=\"M0 0 L1 1\"/></svg>".getBytes(StandardCharsets.UTF_8)));
    }
}
