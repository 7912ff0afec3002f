/*
 * Drives one encode of generated video into an MPEG-4 file. start creates the MediaMuxer on
 * sourcePath, lets the subclass prepare audio, builds an H.264 encoder fed by an EGL surface, and
 * lets the subclass prepare its renderer and draw. It then releases everything and saves a JPEG
 * cover, taken from the muxed file, to outputPath. Subclasses draw into eglSurface and call
 * encodeFrame, which moves encoder output into the muxer. The muxer starts once the tracks that
 * state asks for exist, and a nested builder copies settings into the composer.
 */
package app.media.compose;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;

import androidx.annotation.CallSuper;

import app.core.egl.EglSurface;
import app.core.egl.FilterContext;
import video.encode.MediaDurations;

import com.by.butter.camera.entity.Size;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.by.butter.camera.util.Logger;

public abstract class AbstractVideoComposer{
    public static final String VIDEO_TAG = "ArtworkCompositor[V]";
    public static final String AUDIO_TAG = "ArtworkCompositor[A]";
    public boolean audioEnabled;
    public Bitmap coverBitmap;
    public String sourcePath;
    public MediaMuxer muxer;
    public MediaCodec encoder;
    /**
     * Sets how many track kinds the muxer waits for: 0 never starts it, 1 needs video, and 2 needs
     * video and audio. advanceState caps it at 2.
     */
    public int state;
    public boolean muxerStarted;
    public String outputPath;
    public EglSurface eglSurface;
    public Size size;
    /**
     * Track indexes come from addTrack. A value of -1 means the track is not added yet, which
     * keeps the muxer from starting.
     */
    public int audioTrack = -1;
    public int videoTrack = -1;
    /**
     * Counts the video samples written by encodeFrame, and is logged when stopping the muxer
     * fails.
     */
    public int writtenCount;
    /**
     * Holds the last value sent to progressListener, which is the baseline for the 0.01 step in
     * reportProgress.
     */
    public double progress = 0;
    public ProgressListener progressListener;
    public Uri sourceUri;
    public Context context;
    /**
     * A value of -1 means unset; getStartTime then reads as 0, so encodeFrame subtracts nothing.
     */
    public long startTime = -1;
    /**
     * Holds the last positive video timestamp written, after the start offset is removed.
     */
    public long lastPresentationTimeUs = -1;

    public AbstractVideoComposer(Context context) {
        this.context = context;
    }
    public Bitmap getCoverBitmap() {
        return coverBitmap;
    }

    public long getStartTime() {
        return this.startTime < 0 ? 0 : this.startTime;
    }

    /**
     * Calling this three times from 0 leaves state at 2.
     */
    public void advanceState() {
        state += 1;
        if (state > 2) {
            state = 2;
        }
    }

    public abstract void prepareRenderer();

    /**
     * Draws frames into eglSurface and drains them with encodeFrame. start calls release
     * afterwards, even if this throws.
     */
    public abstract void generateContent();

    public void signalEndOfInputStream() {
        MediaCodec mediaCodec = this.encoder;
        if (mediaCodec != null) {
            mediaCodec.signalEndOfInputStream();
        }
    }

    /**
     * Runs in this order: the encoder is stopped and released, then the EGL surface is released,
     * then an optional one-byte audio sample is written at time 0, then the muxer is stopped and
     * released. An IllegalStateException from stopping becomes a CompositorException. The finally
     * block releases the muxer once more and absorbs any error there, including one from a null
     * muxer.
     */
    @CallSuper
    public void release() {

        if (encoder != null) {
            encoder.stop();
            encoder.release();
        }

        if (eglSurface != null) {
            eglSurface.release();

        }

        // hasAudioTrack is false here, so this runs only in subclasses that override it and have
        // added an audio track.
        if (audioTrack >= 0 && hasAudioTrack()) {
            Logger.debug("write fake audio data");
            final ByteBuffer buffer = ByteBuffer.allocate(1);
            final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            bufferInfo.size = buffer.capacity();
            bufferInfo.presentationTimeUs = 0;
            bufferInfo.flags = 0;
            muxer.writeSampleData(audioTrack, buffer, bufferInfo);
        }

        try {
            if (muxer != null) {
                muxer.stop();
                muxer.release();
            }
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
            Logger.error("error when stop all, video written count: "+ writtenCount);
            throw new CompositorException(exception.getMessage());
        }finally {
            try {
                muxer.release();
            } catch (Exception ignore) {

            }
        }

    }

    public static final int FRAME_RATE = 30;

    public abstract void prepareAudio();

    public boolean hasAudioTrack() {
        return false;
    }

    public static final int ENCODE_FLAG = MediaCodec.CONFIGURE_FLAG_ENCODE;

    public static final int DEFAULT_FLAG = 1;

    public static final String AVC_MIME = "video/avc";

    /**
     * MediaMuxer needs every track added before start, and start before writeSampleData.
     * muxerStarted makes repeat calls do nothing.
     */
    public void startMuxerIfReady() {
        if (shouldStartMuxer() && (!this.muxerStarted)) {
            Logger.withTag(AUDIO_TAG).info("============start muxer============");
            this.muxer.start();
            this.muxerStarted = true;
        }
    }

    /**
     * Example: state 2 with only the video track added returns false, so the muxer waits for
     * audio.
     */
    private boolean shouldStartMuxer() {
        if (state == 1) {
            return videoTrack != -1;
        } else if (state == 2) {
            return videoTrack != -1 && audioTrack != -1;
        } else {
            return false;
        }
    }

    private void increaseWrittenCount() {
        writtenCount++;
    }

    private void addVideoTrack() {
        {
            MediaFormat outputFormat = encoder.getOutputFormat();
            videoTrack = this.muxer.addTrack(outputFormat);
            Logger.withTag(VIDEO_TAG).info("============added video track: " + videoTrack + ", new format is " + outputFormat);
            startMuxerIfReady();
        }
    }

    /**
     * Drains encoder output with a 1-microsecond dequeue timeout until no buffer is ready. Only
     * the first dequeue's result can be a status code that gets handled; a negative result from
     * the dequeue at the end of an iteration ends the loop. Each data buffer is trimmed to its
     * offset and size, shifted by getStartTime, and skipped when the shifted time is negative.
     */
    public void encodeFrame() {
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        int outputBufferIndex = this.encoder.dequeueOutputBuffer(bufferInfo, 1);
        ByteBuffer[] outputBuffers = this.encoder.getOutputBuffers();
        do {
            if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                Logger.withTag(VIDEO_TAG).trace("encode frame, no output data available");
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                Logger.withTag(VIDEO_TAG).trace("encode frame, output buffers changed");
                // The array is fetched again because indexes returned from now on refer to the new
                // set of buffers.
                outputBuffers = this.encoder.getOutputBuffers();
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                addVideoTrack();
                // Returns right after adding the track, so output still queued is drained by the
                // next call.
                return;
            } else if (outputBufferIndex >= 0) {
                Logger.withTag(VIDEO_TAG).trace("encode frame, output buffer index > 0");
                ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
                // Codec config data is not written as a sample, but its buffer is still released
                // below.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    Logger.withTag(VIDEO_TAG).trace("meet codec config buffer");
                } else {

                    // Whenever the muxer has not started, the video track is added from the
                    // current output format and a start is attempted before writing.
                    if (!this.muxerStarted) {
                        Logger.withTag(VIDEO_TAG).info("====We have outputBufferIndex which is greater than 0, starting muxer");
                        addVideoTrack();
                    }

                    ((Buffer) outputBuffer).position(bufferInfo.offset);
                    ((Buffer) outputBuffer).limit(bufferInfo.offset + bufferInfo.size);
                    // An empty buffer gets timestamp 0. The subtraction below makes it negative
                    // whenever a positive start time is set, so it is then skipped.
                    if (bufferInfo.size <= 0) {
                        bufferInfo.presentationTimeUs = 0;
                    }
                    // Example: a start time of 2,000,000 and a buffer time of 2,033,333 give
                    // 33,333, which is written. A buffer time of 1,900,000 gives -100,000, which
                    // is skipped, though the buffer is still released.
                    bufferInfo.presentationTimeUs -= getStartTime();
                    if (bufferInfo.presentationTimeUs > 0) {
                        lastPresentationTimeUs = bufferInfo.presentationTimeUs;
                    }
                    if (bufferInfo.presentationTimeUs >= 0) {
                        Logger.withTag(VIDEO_TAG).info("encodeFrame: write sample of size: " + bufferInfo.size + ", time is " + bufferInfo.presentationTimeUs);
                        this.muxer.writeSampleData(this.videoTrack, outputBuffer, bufferInfo);
                        increaseWrittenCount();
                    }
                }
                // Every dequeued data buffer goes back to the codec, whether written or not.
                this.encoder.releaseOutputBuffer(outputBufferIndex, false);
            }
            outputBufferIndex = this.encoder.dequeueOutputBuffer(bufferInfo, 1);
        } while (outputBufferIndex >= 0);
    }

    /**
     * configure must come before createInputSurface, and both before encoder.start. The surface is
     * made current so that later GL drawing in prepareRenderer and generateContent lands in the
     * encoder. Only an IOException from creating the codec is caught and printed, and start
     * carries on.
     */
    private void setupEncoder() {
        try {
            encoder = MediaCodec.createEncoderByType(AVC_MIME);
            encoder.configure(createVideoFormat(size), null, null, ENCODE_FLAG);
            final FilterContext context = new FilterContext(null, ENCODE_FLAG);
            eglSurface = new EglSurface(context, encoder.createInputSurface(),true, true);
            eglSurface.makeCurrent();
            encoder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * T is the concrete builder type so that setters chain without casts, and U is the composer
     * that create returns.
     */
    public abstract static class ComposerBuilder<T extends ComposerBuilder, U extends AbstractVideoComposer> {

        /**
         * Available to subclasses; build itself does not copy it into the composer.
         */
        public Size size;

        public Size outputSize;

        public boolean audioEnabled;

        public String sourcePath;
        public String outputPath;

        public ProgressListener progressListener;

        public Uri sourceUri;

        public Context context;

        public ComposerBuilder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        public T setSize(Size size) {
            this.size = size;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setOutputSize(Size size) {
            this.outputSize = size;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setOutputPath(String outputPath) {
            this.outputPath = outputPath;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setSourcePath(String sourcePath) {
            this.sourcePath = sourcePath;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setAudioEnabled(boolean enabled) {
            this.audioEnabled = enabled;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setProgressListener(ProgressListener progressListener) {
            this.progressListener = progressListener;
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setSourceUri(Uri uri) {
            this.sourceUri = uri;
            return (T) this;
        }

        /**
         * create runs first, and only then are the settings copied in through the outer class's
         * private setters, so create cannot read them from the composer.
         */
        public U build() {
            final U composer = create();
            ((AbstractVideoComposer) composer).setSize(outputSize);
            ((AbstractVideoComposer) composer).setSourceUri(sourceUri);
            ((AbstractVideoComposer) composer).setAudioEnabled(audioEnabled);
            ((AbstractVideoComposer) composer).setSourcePath(sourcePath);
            ((AbstractVideoComposer) composer).setOutputPath(outputPath);
            ((AbstractVideoComposer) composer).setProgressListener(progressListener);
            return composer;
        }

        public abstract U create();
    }

    /**
     * Reads a frame from the file at sourcePath, which is the file the muxer wrote, and stores it
     * as JPEG at quality 80 in outputPath. Nothing is written when outputPath is null. Errors
     * while opening or writing the file are printed and not rethrown.
     */
    private void saveCoverImage() {
        this.coverBitmap = MediaDurations.getMediaInfo(Uri.parse(this.sourcePath)).getFrame();
        if (this.outputPath != null) {
            try {
                OutputStream fileOutputStream = new FileOutputStream(outputPath);
                if (this.coverBitmap != null) {
                    this.coverBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The muxer must exist before prepareAudio so audio tracks can be added, and the encoder
     * surface before prepareRenderer. release runs even when generateContent throws, and its
     * exceptions other than CompositorException are only logged. The cover is saved only after a
     * normal return.
     */
    public void start() {
        try {
            // The muxer writes to sourcePath; outputPath receives only the cover image.
            this.muxer = new MediaMuxer(this.sourcePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.debug("exception occurs while constructing muxer!!");
            throw new CompositorException("failed to construct muxer");
        }

        prepareAudio();

        setupEncoder();

        prepareRenderer();

        try {
            generateContent();
        } finally {
            try {
                release();
            } catch (CompositorException e) {
                e.printStackTrace();
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs after release has stopped the muxer, so the file read for the cover is finished.
        saveCoverImage();
    }

    /**
     * Extends IllegalStateException, so a catch for that type also catches these.
     */
    public static class CompositorException extends IllegalStateException {
        public CompositorException(String message) {
            super(message);
        }
    }

    private MediaFormat createVideoFormat(Size size) {
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(AVC_MIME, size.getWidth(), size.getHeight());
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // The bit rate is width * height * 30 * 2 * 0.07, truncated, so 1280x720 gives 3,870,720.
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, (int) (size.getWidth() * size.getHeight() * 30 * 2 * 0.07));
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        // KEY_I_FRAME_INTERVAL is in seconds, so a key frame is requested every second.
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        return mediaFormat;
    }

    /**
     * Clamps the value to 0..1 and notifies only when it exceeds the last reported value by more
     * than 0.01. With 0.50 reported, 0.505 is dropped and 0.52 is sent. Lower values are never
     * sent, and nothing is stored when there is no listener.
     */
    public void reportProgress(double progress) {
        if (progressListener != null) {
            progress = (progress > 1) ? 1 : progress;
            progress = (progress < 0) ? 0 : progress;
            if (progress - this.progress > 0.01) {
                this.progress = progress;
                progressListener.onProgress(progress);
            }
        }
    }

    /**
     * The private setters below are called from ComposerBuilder.build, which can reach them
     * because it is a nested class.
     */
    private void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    private void setOutputPath(String path) {
        this.outputPath = path;
    }

    private void setSize(Size size) {
        this.size = size;
    }

    private void setAudioEnabled(boolean enabled) {
        this.audioEnabled = enabled;
    }

    private void setSourceUri(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    private void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    /**
     * Receives values in 0..1, each more than 0.01 above the previous one.
     */
    public interface ProgressListener {
        void onProgress(double progress);
    }
}
