/*
 * Wraps one MediaMuxer that writes an MPEG-4 file, and counts added tracks. The muxer is started
 * only once the expected number of tracks has been added, two by default. Encoders call addTrack
 * when their output format appears and check allTracksAdded before writing. stop finishes and
 * releases the file.
 */
package app.media.encode;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.io.IOException;

import com.by.butter.camera.util.Logger;

public class MuxerWrapper {

    public File       outputFile;
    public MediaMuxer muxer;
    public static final int DEFAULT_TRACK_COUNT = 2;
    public int addedTracks = 0;
    /**
     * Change it through setExpectedTracks before any addTrack call, e.g. to 1 for a single-track
     * file; allTracksAdded compares for equality.
     */
    public int expectedTracks = DEFAULT_TRACK_COUNT;

    public MuxerWrapper(File file, int sensorOrientation) {
        outputFile = file;
        setOrientation(sensorOrientation);
    }

    /**
     * Creates a new muxer on each call. The hint is 360 minus the sensor orientation and is
     * applied only for 0, 90, 180 or 270: 90 gives 270, while 0 gives 360 and sets no hint. Errors
     * are printed and muxer may stay null.
     */
    public void setOrientation(int sensorOrientation) {

        try {
            muxer = new MediaMuxer(outputFile.toString(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int degree = 360 - sensorOrientation;
            if (degree == 0 || degree == 90 || degree == 180 || degree == 270) {
                muxer.setOrientationHint(degree);
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public MediaMuxer getMuxer() {
        return muxer;
    }

    public File getOutputFile() {
        return outputFile;
    }

    public void stop() {
        Logger.d("releasing encoder objects");
        if (muxer != null) {
            // An IllegalStateException from stop or release is swallowed; muxer is set to null
            // either way.
            try {
                muxer.stop();
                muxer.release();
            } catch (IllegalStateException ignore) {

            } finally {
                muxer = null;
            }
        }
    }

    public void setExpectedTracks(int expectedTracks) {
        this.expectedTracks = expectedTracks;
    }

    /**
     * Registers the encoder's current output format and starts the muxer when the count reaches
     * expectedTracks; the returned index is used for writeSampleData.
     */
    public int addTrack(MediaCodec encoder) {
        MediaFormat format = encoder.getOutputFormat();
        Logger.d("INFO_OUTPUT_FORMAT_CHANGED: %s", format);

        int trackIndex = muxer.addTrack(format);
        addedTracks++;
        if (addedTracks == expectedTracks) {
            muxer.start();
        }

        Logger.d("TRACK ADDED: %s,added number:%s", trackIndex, addedTracks);
        return trackIndex;
    }

    public boolean allTracksAdded() {
        return addedTracks == expectedTracks;
    }
}
