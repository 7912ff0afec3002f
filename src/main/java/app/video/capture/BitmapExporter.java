/*
 * Decodes a video file into bitmaps and writes them all into one image file through a
 * BitmapWriter, then notifies the media scanner when writing succeeds. The static save methods
 * build an exporter and turn any exception into false. exportFrame prepares a VideoFrameDecoder,
 * sets its output size to THUMB_SIZE and its frame skip, and feeds each decoded bitmap to the
 * writer from a callback. The flag is read right after startDecoding, so decoding is treated as
 * finished once that call returns.
 */
package app.video.capture;

import android.content.Context;
import android.graphics.Bitmap;

import app.collections.ImageUtils;
import app.launcher.icon.writer.BitmapWriter;
import com.by.butter.camera.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapExporter {

    public final static int THUMB_SIZE = 200;
    public final static float SCALE = 1.f / 3.f;
    public final static int QUALITY = 100;
    public File sourceFile;
    public File targetFile;
    public Context context;
    /**
     * When true the decoder skips no frames and SCALE is not used.
     */
    public boolean skipScale;

    public BitmapExporter(Context context, File videoFile, File imageFile, boolean skipScale) {
        this.context = context;
        sourceFile = videoFile;
        targetFile = imageFile;
        this.skipScale = skipScale;
    }

    /**
     * Encodes the frames of {@code videoFile} into {@code imageFile}.
     * Returns false if the export failed.
     */
    public static boolean save(Context context, File videoFile, File imageFile) {
        return save(context, videoFile, imageFile, false);
    }

    /**
     * Any exception from exportFrame is printed and reported as false, so callers only see the
     * boolean.
     */
    public static boolean save(Context context, File videoFile, File imageFile, boolean skip) {
        BitmapExporter exporter = new BitmapExporter(context, videoFile, imageFile, skip);
        try {
            return exporter.exportFrame();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean exportFrame() throws IOException {
        final long startTime = System.currentTimeMillis();
        final VideoFrameDecoder decoder = new VideoFrameDecoder(context, sourceFile);
        // Returns before targetFile is opened, so a video that cannot be prepared creates no
        // output file.
        if (!decoder.prepareExtractor()) {
            Logger.info("extractBaseInfo failed");
            return false;
        }

        final float fps = decoder.getFrameRate();
        final int targetSize = THUMB_SIZE;

        decoder.setOutputSize(targetSize);
        // Frames skipped between kept ones, e.g. 30 fps gives floor(30 * 1/3) = 10 and 24 fps
        // gives 8.
        final int frameSkip = (int) Math.floor(fps * SCALE);
        decoder.setFrameSkip(skipScale ? 0 : frameSkip);

        FileOutputStream output = null;
        boolean result = false;
        try {
            output = new FileOutputStream(targetFile);
            final BitmapWriter writer = new BitmapWriter();
            writer.setQuality(QUALITY);
            writer.setOutput(output);
            // stays true until the decoder delivers a frame
            final boolean[] break_ = {true};
            decoder.startDecoding(new VideoFrameDecoder.FrameCallback() {
                @Override
                public void onFrame(Bitmap bitmap) {
                    writer.writeFrame(bitmap);
                    // Set from inside the anonymous class, which is why a one-element final array
                    // holds the flag instead of a local boolean.
                    break_[0]= false;
                }
            });

            // With no decoded frame, finish is never called and false is returned; the finally
            // block still closes the stream.
            if (break_[0]) {
                return false;
            }
            // Only a successful finish triggers the media scan, so a failed write is not
            // announced.
            result = writer.finish();
            if (result) {
                ImageUtils.notifyMediaScanner(context, targetFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                Logger.error(e);
            }
        }
        // Timing is logged only when the method reaches its end, not on the early returns.
        final long usedTime = System.currentTimeMillis() - startTime;
        Logger.info("process all completed. Using:" + usedTime + " millis");

        return result;
    }

}
