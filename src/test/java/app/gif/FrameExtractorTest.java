/*
 * Writes two solid 8x6 frames, red then blue, into an in-memory GIF with BitmapWriter and reads
 * them back through FrameExtractor, whose read reports GifDecoder status codes. Reading happens
 * only after finish, which reports whether the output was completed. Each getNextFrame is preceded
 * by advance: the first advance moves to frame 0, the second to frame 1.
 */
package app.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.launcher.icon.writer.BitmapWriter;

import com.bumptech.glide.gifdecoder.GifDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A GIF made from video frames (the exporter's writer) plays back frame by frame in the GIF decoder. */
@RunWith(RobolectricTestRunner.class)
public class FrameExtractorTest {

    @Test
    public void framesComeBackInOrder() {
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        BitmapWriter writer = new BitmapWriter();
        writer.setQuality(100);
        writer.setOutput(gif);
        writer.writeFrame(filled(Color.RED));
        writer.writeFrame(filled(Color.BLUE));
        assertTrue(writer.finish());

        FrameExtractor extractor = new FrameExtractor();
        // Both frames must be found in the bytes; a writer that dropped one would give a count of
        // 1.
        assertEquals(GifDecoder.STATUS_OK, extractor.read(new ByteArrayInputStream(gif.toByteArray()), gif.size()));
        assertEquals(2, extractor.getFrameCount());

        extractor.advance();
        Bitmap first = extractor.getNextFrame();
        assertEquals(8, first.getWidth());
        // The colour is compared exactly, so the solid red must survive the GIF palette unchanged.
        assertEquals(Color.RED, first.getPixel(3, 3));

        extractor.advance();
        assertEquals(1, extractor.getCurrentFrameIndex());
        assertEquals(Color.BLUE, extractor.getNextFrame().getPixel(3, 3));
    }

    private static Bitmap filled(int color) {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
