/*
 * Captures stereo 16-bit PCM from the microphone on a background thread and feeds it, one
 * 1024-byte chunk at a time, into an AAC MediaCodec encoder. The constructor creates, configures
 * and starts the codec. startRecording sets recording and spawns AudioThread, which reads chunks
 * from AudioRecord and passes each to queueInput with a timestamp from getPresentationTimeUs.
 * stopEncoding raises the stop flags, which ends the read loop. The thread then queues an empty
 * end-of-stream buffer, stops the recorder and clears recording. Encoded output leaves the codec
 * only through the inherited drain.
 */
package app.media.encode;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.os.Process;

import java.io.IOException;
import java.nio.ByteBuffer;

import com.by.butter.camera.util.Logger;

public class AudioEncoder extends EncoderBase {

    /**
     * Held only by stopEncoding while it writes the two stop flags; the read loop checks them
     * without taking it.
     */
    public final Object      lock              = new Object();
    public static final int  SAMPLE_RATE       = 44100;
    public static final int  BIT_RATE          = 128000;
    public static final int  CHANNEL_COUNT     = 2;
    public static final int  FRAME_SIZE        = 1024;
    public static final int  CHANNEL_CONFIG    = AudioFormat.CHANNEL_IN_STEREO;
    public static final int  ENCODING_FORMAT   = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Sets the default capture buffer in getMinBufferSize: 25 * 1024 * 2 = 51200 bytes.
     */
    public static final int  BUFFER_MULTIPLIER = 25;
    /**
     * Each queued chunk is at most FRAME_SIZE (1024) bytes, well under this limit.
     */
    public static final int  MAX_INPUT_SIZE    = 16384;
    public static final String AUDIO_MIME = MediaFormat.MIMETYPE_AUDIO_AAC;
    public        AudioThread thread;
    /**
     * Set by stopEncoding and cleared by startRecording; the read loop exits when this or
     * eosReached is true.
     */
    public        boolean     stopRequested;

    public AudioEncoder(MuxerWrapper muxerWrapper) {
        super(muxerWrapper);
        initEncoder();
    }

    /**
     * Returns 51200 bytes unless the platform minimum is larger. If AudioRecord reports a negative
     * error code, 51200 is kept, because it is not less than a negative value.
     */
    public static int getMinBufferSize() {
        int minBufferSizeInBytes = 0;

        int channelConfig = CHANNEL_CONFIG;

        int audioFormat = ENCODING_FORMAT;

        minBufferSizeInBytes = AudioRecord.getMinBufferSize(SAMPLE_RATE, channelConfig, audioFormat);

        int expectedSize = BUFFER_MULTIPLIER * FRAME_SIZE * CHANNEL_COUNT;

        if (expectedSize < minBufferSizeInBytes) {
            // Rounds the platform minimum up to whole frames and doubles it, e.g. 60000 gives (58
            // + 1) * 1024 * 2 = 120832.
            expectedSize = ((minBufferSizeInBytes / FRAME_SIZE) + 1) * FRAME_SIZE * 2;
        }

        // Final floor: the result is never below the platform minimum.
        if (expectedSize < minBufferSizeInBytes) {
            expectedSize = minBufferSizeInBytes;
        }

        return expectedSize;
    }

    /**
     * AAC-LC, stereo, at the given rate, 128 kbit/s, with input buffers of up to 16384 bytes.
     */
    public static MediaFormat createFormat(final int samplingRate) {
        final MediaFormat format = MediaFormat.createAudioFormat(AUDIO_MIME, samplingRate, CHANNEL_COUNT);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, MAX_INPUT_SIZE);
        return format;
    }

    @Override
    public void initEncoder() {
        final MediaFormat format = createFormat(SAMPLE_RATE);
        try {
            // If this throws IOException, only the trace is printed and encoder stays null, so
            // queueInput then skips all input.
            encoder = MediaCodec.createEncoderByType(AUDIO_MIME);
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
        } catch (final IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void releaseEncoder() {
        super.releaseEncoder();
        // Only drops the reference; the capture thread is not stopped or joined here.
        thread = null;
    }

    @Override
    public void stopEncoding() {
        synchronized (lock) {
            // The read loop sees these on its next pass and breaks; its finally block then queues
            // end-of-stream.
            eosReached = true;
            stopRequested = true;
        }
    }

    public void startRecording() {
        // Must be true before the thread starts, because AudioThread.run records nothing when
        // recording is false.
        recording = true;
        // Cleared so that an earlier stop does not end the new read loop at once.
        stopRequested = false;
        thread = new AudioThread();
        thread.start();
    }

    /**
     * Blocks, retrying with 10 ms timeouts while recording stays true, until a codec input buffer
     * is free. It copies the data into that buffer and queues exactly one buffer. Nothing happens
     * if not recording or if there is no encoder.
     */
    private void queueInput(final ByteBuffer data, final int bytesRead, final long presentationTimeUs) {
        if (recording && encoder != null) {
            final ByteBuffer[] buffers = encoder.getInputBuffers();
            while (recording) {
                final int inputBufferIndex = encoder.dequeueInputBuffer(TIMEOUT_US);

                if (inputBufferIndex >= 0) {
                    final ByteBuffer inputBuffer = buffers[inputBufferIndex];
                    inputBuffer.clear();
                    if (data != null) {
                        // Copies from data's position to its limit, so the caller must have
                        // flipped the buffer first.
                        inputBuffer.put(data);
                    }

                    // A non-positive length, as in the thread's final null call, sets eosReached
                    // and queues a zero-length buffer flagged end of stream.
                    if (bytesRead <= 0) {
                        eosReached = true;
                        encoder.queueInputBuffer(inputBufferIndex, 0, 0, presentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    } else {
                        encoder.queueInputBuffer(inputBufferIndex, 0, bytesRead, presentationTimeUs, 0);
                    }
                    // Leaves after one buffer is queued; a negative index means a timeout, and the
                    // loop tries again.
                    break;
                }
            }
        }

    }


    public class AudioThread extends Thread {

        @Override
        public void run() {
            // Raises this thread to audio priority so that reads keep pace with the microphone.
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            try {
                Logger.d("newing audio record");
                // An IllegalStateException, for example from startRecording on a recorder that
                // failed to initialize, is caught and logged below.
                final AudioRecord audioRecord = new AudioRecord(
                        MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                        CHANNEL_CONFIG, ENCODING_FORMAT,
                        getMinBufferSize());

                try {
                    // If recording was cleared before the thread got here, nothing is captured and
                    // the recorder is just released.
                    if (recording) {
                        // AudioRecord.read(ByteBuffer, int) writes into a direct buffer, and this
                        // one holds one 1024-byte frame.
                        final ByteBuffer buf = ByteBuffer.allocateDirect(FRAME_SIZE);
                        int readBytes;

                        Logger.d("before recording");
                        audioRecord.startRecording();
                        Logger.d("start recording");

                        try {
                            while (recording) {
                                if (stopRequested || eosReached) {
                                    break;
                                }
                                // read audio data from internal mic
                                buf.clear();
                                // read returns the byte count or a negative error code;
                                // non-positive results are skipped and the loop reads again.
                                readBytes = audioRecord.read(buf, FRAME_SIZE);
                                if (readBytes > 0) {
                                    // set audio data to encoder
                                    buf.position(readBytes);
                                    buf.flip();
                                    queueInput(buf, readBytes, getPresentationTimeUs());
                                }
                            }
                        } finally {
                            // signal end of stream to the encoder
                            queueInput(null, 0, getPresentationTimeUs());

                            audioRecord.stop();
                            // Cleared only after the end-of-stream buffer is queued, because
                            // queueInput does nothing once recording is false.
                            recording = false;
                        }
                    }
                } finally {
                    // Runs even if startRecording threw, so the recorder is always released.
                    audioRecord.release();
                }
            } catch (final IllegalStateException e) {
                Logger.e(e, "AudioThread#run");
            }
            Logger.d("AudioThread:finished");
        }
    }


}
