/*
 * Encodes H.264 video from frames drawn onto a codec input Surface. The constructor stores the
 * size and calls initEncoder, which configures the codec for surface input, creates the surface
 * and starts the codec. drain(true) signals end of input before the shared drain loop, so the
 * video stream ends there and stopEncoding has nothing to do.
 */
package app.media.encode;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import androidx.annotation.Nullable;

import java.io.IOException;

import com.by.butter.camera.util.Logger;

public class VideoEncoder extends EncoderBase {

    public static final int    FRAME_RATE       = 30;
    public static final String VIDEO_MIME       = MediaFormat.MIMETYPE_VIDEO_AVC;
    /**
     * KEY_I_FRAME_INTERVAL is in seconds, so a key frame comes about every 6 seconds.
     */
    public static final int    I_FRAME_INTERVAL = 6;

    public Surface inputSurface;
    public int     width;
    public int     height;

    public VideoEncoder(int videoWidth, int videoHeight, MuxerWrapper muxerWrapper) {
        super(muxerWrapper);
        width = videoWidth;
        height = videoHeight;
        initEncoder();
    }

    /**
     * The bit rate is width * height * 30 * 2 * 0.07; for 1280x720 that is 921600 * 30 * 2 * 0.07
     * = 3870720 bits per second.
     */
    public static MediaFormat createFormat(final int videoWidth, final int videoHeight) {
        final MediaFormat format = MediaFormat.createVideoFormat(VIDEO_MIME, videoWidth, videoHeight);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        final int thirtyFPS = FRAME_RATE;
        final double diff = 0.07;
        format.setInteger(MediaFormat.KEY_BIT_RATE, (int) (videoWidth * videoHeight * thirtyFPS * 2 * diff));
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);
        Logger.d("format: %s", format);
        return format;
    }

    @Override
    public void initEncoder() {
        final MediaFormat format = createFormat(width, height);
        // sync encoder
        try {
            encoder = MediaCodec.createEncoderByType(VIDEO_MIME);
        } catch (IOException e) {
            e.printStackTrace();
        }
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // The input surface has to be created after configure and before start.
        inputSurface = encoder.createInputSurface();
        encoder.start();
    }

    @Override
    public void releaseEncoder() {
        super.releaseEncoder();
        // The surface is released after the codec is stopped and released by the base class.
        inputSurface.release();
        inputSurface = null;
    }

    @Nullable
    public Surface getInputSurface() {
        return inputSurface;
    }

    @Override
    public void drain(boolean eosReached) {
        // Surface input has no buffer to flag, so end of stream is signalled to the codec before
        // the base drain waits for it.
        if (eosReached) {
            encoder.signalEndOfInputStream();
        }
        super.drain(eosReached);
    }

    /**
     * Empty: video input ends through drain(true), not through this call.
     */
    @Override
    public void stopEncoding() {
        
    }
}
