package app.launcher.icon.writer;

import android.graphics.Bitmap;

import com.squareup.gifencoder.FloydSteinbergDitherer;
import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;
import com.squareup.gifencoder.NearestColorDitherer;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes bitmaps as the frames of an animated GIF that loops forever. The first frame sets the
 * size of the image. Quality 50 and above dithers the colours down to the GIF palette; lower
 * qualities take the nearest palette colour.
 */
public class BitmapWriter {

    private int quality = 100;
    private OutputStream output;
    private GifEncoder encoder;
    private boolean failed;

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setOutput(OutputStream output) {
        this.output = output;
    }

    public void writeFrame(Bitmap bitmap) {
        if (failed || output == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        ImageOptions options = new ImageOptions()
                .setDitherer(quality >= 50 ? FloydSteinbergDitherer.INSTANCE : NearestColorDitherer.INSTANCE);
        try {
            if (encoder == null) {
                encoder = new GifEncoder(output, width, height, 0);
            }
            encoder.addImage(pixels, width, options);
        } catch (IOException e) {
            failed = true;
        }
    }

    /**
     * Ends the GIF; false when no frame was written or a write failed.
     */
    public boolean finish() {
        if (encoder == null || failed) {
            return false;
        }
        try {
            encoder.finishEncoding();
            output.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
