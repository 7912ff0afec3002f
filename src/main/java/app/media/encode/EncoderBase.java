/*
 * Owns one MediaCodec encoder and moves its encoded output into the MuxerWrapper. Subclasses
 * create and start the codec in initEncoder. drain pulls finished buffers and registers the
 * codec's track with the muxer when the output format appears. It writes samples only after the
 * muxer reports all tracks added. Written timestamps come from getPresentationTimeUs, which never
 * goes below lastPts, the last written value. recording and eosReached are volatile because the
 * audio capture thread reads them.
 */
package app.media.encode;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

import com.by.butter.camera.util.Logger;

public abstract class EncoderBase {
    public static final boolean DEBUG    = false;
    /**
     * Ten-millisecond wait used both for output dequeues here and for input dequeues in
     * AudioEncoder.
     */
    public static final int     TIMEOUT_US = 10000;

    public           MediaCodec            encoder;
    public           MediaCodec.BufferInfo bufferInfo;
    public           MuxerWrapper          muxer;

    public volatile boolean   recording;
    public volatile boolean   eosReached;
    public          long      lastPts = 0;
    /**
     * Stays -1 until muxer.addTrack returns this encoder's track.
     */
    public          int       trackIndex = -1;

    public abstract void initEncoder();

    public abstract void stopEncoding();

    public EncoderBase(final MuxerWrapper muxerWrapper) {
        bufferInfo = new MediaCodec.BufferInfo();
        muxer = muxerWrapper;
    }

    /**
     * The parameter shadows the eosReached field, and only the parameter is read. With false,
     * drain returns as soon as no output arrives within 10 ms. With true, it keeps polling until a
     * buffer flagged end of stream comes out.
     */
    public void drain(boolean eosReached) {
        if (encoder == null) throw new RuntimeException("mEncoder should not be null.");
        if (bufferInfo == null) throw new RuntimeException("mBufferInfo should not be null.");
        ByteBuffer[] encoderOutputBuffers = encoder.getOutputBuffers();
        while (true) {
            int encoderStatus = encoder.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // no output available yet
                if (!eosReached) {
                    break;      // out of while
                } else {
                    // With end of stream requested, a timeout is not an exit, so the loop polls
                    // again.
                    Logger.d("no output available, spinning to await EOS");
                }
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // not expected for an encoder
                encoderOutputBuffers = encoder.getOutputBuffers();
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // should happen before receiving buffers, and should only happen once
                if (muxer.allTracksAdded()) break;
                // Adding the last expected track starts the muxer; if all tracks are already
                // added, the loop breaks instead of adding again.
                trackIndex = muxer.addTrack(encoder);
            } else if (encoderStatus < 0) {
                // unexpected status, ignored
            } else {
                // nothing is written until the muxer has started
                if (!muxer.allTracksAdded()) {
                    // Until the muxer has started, encoded data is released unwritten, so it is
                    // lost.
                    encoder.releaseOutputBuffer(encoderStatus, false);
                    break;
                }
                ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];
                if (encodedData == null) {
                    // this never should happen.
                    throw new RuntimeException("encoderOutputBuffer " + encoderStatus + " was null");
                }
                // Codec config data already travels in the format given to addTrack, so its size
                // is zeroed to skip writing while the buffer is still released.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    bufferInfo.size = 0;
                }

                if (bufferInfo.size != 0) {
                    if (!muxer.allTracksAdded()) {
                        throw new RuntimeException("muxer hasn't started");
                    }
                    // adjust the ByteBuffer values to match BufferInfo
                    encodedData.position(bufferInfo.offset);
                    // Bounds the buffer to the sample, e.g. offset 0 and size 371 give position 0
                    // and limit 371.
                    encodedData.limit(bufferInfo.offset + bufferInfo.size);

                    // Replaces the codec's timestamp with a clock reading taken at write time.
                    bufferInfo.presentationTimeUs = getPresentationTimeUs();
                    muxer.getMuxer().writeSampleData(trackIndex, encodedData, bufferInfo);
                    lastPts = bufferInfo.presentationTimeUs;
                }
                // Released on every output path so the codec can reuse the buffer.
                encoder.releaseOutputBuffer(encoderStatus, false);
                // End of stream ends the loop in both branches; the eosReached branch only logs.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    if (!eosReached) {
                        break;      // out of while
                    } else {
                        Logger.d("end of stream reached");
                    }
                    break;      // out of while
                }
            }
        }
    }

    public void releaseEncoder() {
        Logger.d("releasing RecordEncoderBase objects");
        if (encoder != null) {
            encoder.stop();
            // encoder is set to null afterwards, so a second release does nothing.
            encoder.release();
            encoder = null;
        }
    }

    /**
     * Converts System.nanoTime to microseconds. If the result is below lastPts, (lastPts - result)
     * + result equals lastPts, so the value is clamped. For example, a reading of 5000 with
     * lastPts 5200 gives 5200.
     */
    public long getPresentationTimeUs() {
        long result = System.nanoTime() / 1000L;
        if (result < lastPts) {
            result = (lastPts - result) + result;
        }
        return result;
    }

}
