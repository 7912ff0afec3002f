/*
 * Records video, and audio unless muted, on a dedicated looper thread that owns the encoders and
 * the muxer. startRecording launches that thread, waits on lock until run has created the handler,
 * and then posts MSG_START. The handler then builds a MuxerWrapper and the encoders that match
 * mode, and reports onReady. Frames go into getInputSurface, and onFrameAvailable only posts
 * MSG_FRAME, so draining happens on the encoder thread. stopRecording posts MSG_STOP and then
 * MSG_QUIT, after which run clears running, threadReady and handler under lock, so the recorder
 * can be started again.
 */
package video.encode;

import android.opengl.EGLContext;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import androidx.annotation.Nullable;

import app.media.encode.AudioEncoder;
import app.media.encode.EncoderBase;
import app.media.encode.MuxerWrapper;
import app.media.encode.VideoEncoder;

import com.by.butter.camera.util.Logger;

import java.io.File;
import java.lang.ref.WeakReference;

public class VideoRecorder implements Runnable {
    /**
     * Modes pick which encoders setupEncoders builds: MODE_SURFACE builds only the VideoEncoder,
     * MODE_TEXTURE only the AudioEncoder, and MODE_BOTH both, each writing a track to one muxer.
     */
    public static final int MODE_BOTH = 2;
    public static final int MODE_SURFACE = 0;
    public static final int MODE_TEXTURE = 1;
    public static final int MSG_FRAME = 2;
    public static final int MSG_QUIT = 5;
    /**
     * handleMessage matches this by its literal value 6 and answers it with onReady.
     */
    public static final int MSG_RELEASE = 6;
    public static final int MSG_SET_CONTEXT = 4;
    public static final int MSG_START = 0;
    public static final int MSG_STOP = 1;
    public static final String TAG = "SurfaceTextureRecorder";

    /**
     * Guards running, threadReady and handler across the caller's thread and the encoder thread,
     * and is also the monitor for the start handshake.
     */
    public final Object lock;
    public EncoderHandler handler;
    public MuxerWrapper mediaMuxer;
    public RecordingResultListener listener;
    public int mode;
    /**
     * True from setupEncoders until handleStopRecording; onFrameAvailable drops frames while it is
     * false.
     */
    public boolean recording;
    public boolean running;
    public AudioEncoder textureEncoder;
    public boolean threadReady;
    public VideoEncoder mediaEncoder;
    /**
     * stopRecording sets this before queuing MSG_STOP, so MSG_FRAME messages still waiting in the
     * queue stop draining.
     */
    public boolean stopRequested;

    public static class EncoderHandler extends Handler {
        /**
         * Held weakly so a pending message does not keep the recorder alive; if the recorder has
         * been collected, the message is logged and dropped.
         */
        public WeakReference<VideoRecorder> encoderRef;

        public EncoderHandler(VideoRecorder encoder) {
            encoderRef = new WeakReference<>(encoder);
        }

        public void handleMessage(Message message) {
            int what = message.what;
            Object obj = message.obj;
            VideoRecorder recorder = encoderRef.get();
            if (recorder == null) {
                Logger.error("EncoderHandler.handleMessage: encoder is null");
            } else if (what == MSG_START) {
                VideoRecorder.handleStartRecordingMessage(recorder, (RecordingConfig) obj);
            } else if (what == MSG_STOP) {
                VideoRecorder.handleStopRecordingMessage(recorder);
            } else if (what == MSG_FRAME) {
                VideoRecorder.drainEncodersMessage(recorder);
            } else if (what == MSG_SET_CONTEXT) {
                // Nothing on this thread consumes the EGL context, so the message is accepted as is.
            } else if (what == MSG_QUIT) {
                // Ends Looper.loop in run, which then resets the thread state.
                Looper.myLooper().quit();
            } else if (what == 6) {
                VideoRecorder.notifyReadyMessage(recorder);
            } else {
                // Any other message code crashes the encoder thread.
                throw new RuntimeException("Unhandled msg what=" + what);
            }
        }
    }

    public static void handleStartRecordingMessage(VideoRecorder recorder, RecordingConfig obj) {
        recorder.handleStartRecording(obj);
    }

    public static void handleStopRecordingMessage(VideoRecorder recorder) {
        recorder.handleStopRecording();
    }

    public static void drainEncodersMessage(VideoRecorder recorder) {
        recorder.drainEncoders();
    }

    public static void notifyReadyMessage(VideoRecorder recorder) {
        recorder.notifyReady();
    }

    private void notifyReady() {
        RecordingResultListener listener = this.listener;
        if (listener != null) {
            listener.onReady();
        }
    }

    public VideoRecorder() {
        lock = new Object();
        mode = 2;
    }


    private void drainEncoders() {
        // Once a stop is requested, draining stops here; the final drain to end of stream is left
        // to finishEncoders.
        if (this.stopRequested) {
            return;
        }
        EncoderBase audioEncoder = this.textureEncoder;
        if (audioEncoder != null) {
            audioEncoder.drain(false);
        }
        VideoEncoder videoEncoder = this.mediaEncoder;
        if (videoEncoder != null) {
            videoEncoder.drain(false);
        }
    }

    private void handleStopRecording() {
        Logger.info("handleStopRecording");
        // Encoders must signal end of stream and drain before they are released, and releasing
        // also stops the muxer, so the file is finished before onStopped reports it.
        finishEncoders();
        releaseEncoders();
        this.recording = false;
        RecordingResultListener recordingResultListener = this.listener;
        if (recordingResultListener != null) {
            // releaseEncoders keeps mediaMuxer, so its output file can still be read here; this
            // relies on MSG_START having created the muxer.
            recordingResultListener.onStopped(this.mediaMuxer.getOutputFile());
        }
    }

    private void releaseEncoders() {
        VideoEncoder videoEncoder = this.mediaEncoder;
        if (videoEncoder != null) {
            videoEncoder.releaseEncoder();
        }
        AudioEncoder audioEncoder = this.textureEncoder;
        if (audioEncoder != null) {
            audioEncoder.releaseEncoder();
        }
        MuxerWrapper mediaMuxer = this.mediaMuxer;
        if (mediaMuxer != null) {
            mediaMuxer.stop();
        }
        // Clearing the encoders makes getInputSurface return null and drainEncoders do nothing
        // afterwards.
        this.mediaEncoder = null;
        this.textureEncoder = null;
    }

    private void finishEncoders() {
        VideoEncoder videoEncoder = this.mediaEncoder;
        if (videoEncoder != null) {
            // stopEncoding comes before drain(true), so the drain collects the remaining output up
            // to end of stream.
            videoEncoder.stopEncoding();
            this.mediaEncoder.drain(true);
        }
        AudioEncoder audioEncoder = this.textureEncoder;
        if (audioEncoder != null) {
            audioEncoder.stopEncoding();
            this.textureEncoder.drain(true);
        }
    }

    public void run() {
        // The looper must exist before the Handler is created, because the handler binds to the
        // current thread's looper.
        Looper.prepare();
        synchronized (this.lock) {
            if (this.handler == null) {
                this.handler = new EncoderHandler(this);
            }
            this.threadReady = true;
            // Wakes startRecording, which is blocked in lock.wait until threadReady is set.
            this.lock.notify();
        }
        // Blocks here, processing messages, until MSG_QUIT quits the looper.
        Looper.loop();
        Logger.info("Encoder thread exiting");

        synchronized (this.lock) {
            // Reset so that isRunning reports false and a later startRecording can start a new
            // thread.
            this.running = false;
            this.threadReady = false;
            this.handler = null;
        }
    }

    public boolean isRecording() {
        return this.recording;
    }

    public boolean isRunning() {
        boolean z;
        synchronized (this.lock) {
            z = this.running;
        }
        return z;
    }

    public void startRecording(RecordingConfig config) {
        Logger.info("Encoder: startRecording()");
        synchronized (this.lock) {
            // Only one encoder thread runs at a time; running is set before the thread starts, so
            // a second concurrent call returns here.
            if (this.running) {
                Logger.error("Encoder thread already running");
                return;
            }
            this.running = true;
            new Thread(this, TAG).start();
            // Loops instead of waiting once, so spurious wakeups and ignored interrupts keep it
            // waiting until run has published the handler.
            while (!this.threadReady) {
                try {
                    this.lock.wait();
                } catch (InterruptedException ignored) { }
            }
        }
        // mode is chosen before MSG_START is posted, so setupEncoders reads this value; a muted
        // config records video only.
        if (config.isMuteValue()) {
            this.mode = MODE_SURFACE;
        } else {
            this.mode = MODE_BOTH;
        }
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(MSG_START, config));
    }

    public void stopRecording(long end) {
        Logger.info("receive stopRecord");
        // Set before the messages are queued, so frame drains queued ahead of MSG_STOP are
        // skipped.
        this.stopRequested = true;
        Handler handler = this.handler;
        // MSG_STOP is queued before MSG_QUIT, so the looper finishes the file before it exits.
        handler.sendMessage(handler.obtainMessage(MSG_STOP, Long.valueOf(end)));
        handler = this.handler;
        handler.sendMessage(handler.obtainMessage(MSG_QUIT));
    }

    private void handleStartRecording(RecordingConfig config) {
        Logger.info("handleStartRecording " + config);
        // Kept false while the encoders are built, so onFrameAvailable posts no frames until
        // setupEncoders sets it.
        this.recording = false;
        setupEncoders(config.getWidthValue(), config.getHeightValue(), config.getRotationValue(), config.getOutputFileValue());
    }

    public void setEglContext(EGLContext eglContext) {
        Handler handler = this.handler;
        // handler is null until startRecording has run, so this call must come after it.
        handler.sendMessage(handler.obtainMessage(MSG_SET_CONTEXT, eglContext));
    }

    public void onFrameAvailable(long timestampNs) {
        synchronized (this.lock) {
            // Frames are ignored before the thread is up, outside a recording, or when the
            // timestamp is zero. Checking under lock means run cannot clear the handler between
            // the check and the post.
            if (!this.threadReady) {
                return;
            }
            if (!this.recording) {
                return;
            }
            if (timestampNs == 0) {
                Logger.error("HEY: got SurfaceTexture with timestamp of zero");
                return;
            }
            // The message carries no data; the encoder thread simply drains whatever the encoders
            // have produced.
            this.handler.sendMessage(this.handler.obtainMessage(MSG_FRAME));
        }
    }

    private void setupEncoders(int width, int height, int rotation, File outputFile) {
        this.mediaMuxer = new MuxerWrapper(outputFile, rotation);
        switch (this.mode) {
            case MODE_SURFACE:
                // The expected track count equals the number of encoders created in that case, one
                // or two.
                this.mediaMuxer.setExpectedTracks(1);
                this.mediaEncoder = new VideoEncoder(width, height, this.mediaMuxer);
                break;
            case MODE_TEXTURE:
                this.mediaMuxer.setExpectedTracks(1);
                this.textureEncoder = new AudioEncoder(this.mediaMuxer);
                break;
            case MODE_BOTH:
                this.mediaMuxer.setExpectedTracks(2);
                this.mediaEncoder = new VideoEncoder(width, height, this.mediaMuxer);
                this.textureEncoder = new AudioEncoder(this.mediaMuxer);
                break;
        }
        AudioEncoder audioEncoder = this.textureEncoder;
        if (audioEncoder != null) {
            // Only the AudioEncoder is started here; the VideoEncoder receives frames through its
            // input surface.
            audioEncoder.startRecording();
        }
        // Cleared here so that a recorder started again after a stop drains frames.
        this.stopRequested = false;
        this.recording = true;
        RecordingResultListener recordingResultListener = this.listener;
        if (recordingResultListener != null) {
            recordingResultListener.onReady();
        }
    }

    @Nullable
    public Surface getInputSurface() {
        VideoEncoder videoEncoder = this.mediaEncoder;
        // Null until MSG_START has been handled, and again after releaseEncoders.
        return videoEncoder == null ? null : videoEncoder.getInputSurface();
    }

    public void setListener(RecordingResultListener listener) {
        this.listener = listener;
    }

}
