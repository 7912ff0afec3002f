/*
 * Builds an output video by decoding the source file's video track onto the render target's
 * surface, drawing each decoded frame through the EGL surface and encoding it. Audio takes one of
 * two routes. With no external URI, the source's compressed audio samples go straight to the
 * muxer, and they are held in a pending list until the muxer starts. With an external URI, that
 * track is decoded, looped, mixed through the filter chain and re-encoded to AAC. prepareAudio
 * must run before prepareRenderer, because the codecs are built from the formats and sample rate
 * that openSources records.
 */
package app.media.compose;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.view.Surface;

import androidx.annotation.Nullable;

import video.encode.MediaDurations;
import app.template.render.RenderTarget;
import app.media.frame.EncodedFrame;
import app.media.frame.SampleQueue;
import app.media.frame.SamplePacket;
import app.media.frame.SampleSink;
import app.audio.effect.FilterChain;
import app.audio.effect.FilterStage;
import app.audio.effect.SampleFilter;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

// originalExtractor  =(video samples)=> videoDecoder  =(frames)=> render & encoder
// originalExtractor  =(audio samples)=> muxer
// externalExtractor  =(decode)=> externalAudioDecoder =(pcm)=> audio encoder  =(aac frame)=> muxer

// Renders the artwork onto the decoded source video, optionally replacing its audio with an external track.
public class ArtworkVideoComposer extends AbstractVideoComposer {
    /**
     * Collects settings and copies them into a new composer in create(). Leaving audioUri null
     * keeps the source file's own audio.
     */
    public static class ArtworkVideoComposerBuilder
            extends AbstractVideoComposer.ComposerBuilder<ArtworkVideoComposerBuilder, ArtworkVideoComposer> {
        public RenderTarget renderTarget;
        /**
         * Each withFilters call appends to this list, keeping order and duplicates; create() hands
         * the whole list to the composer's filter chain.
         */
        public List<FilterStage> filters = new ArrayList<>();
        public SampleFilter sampleFilter;
        /**
         * The start value is scaled by 1000 before the seek in composeTracks, and it is subtracted
         * directly in the progress formula.
         */
        public long startTimeUs;
        public long endTimeUs;
        public Uri audioUri;

        public ArtworkVideoComposerBuilder(final Context context) {
            super(context);
        }

        public ArtworkVideoComposerBuilder withRenderTarget(final RenderTarget target) {
            this.renderTarget = target;
            return this;
        }

        public ArtworkVideoComposerBuilder withSampleFilter(final SampleFilter filter) {
            this.sampleFilter = filter;
            return this;
        }

        public ArtworkVideoComposerBuilder withAudioUri(@Nullable final Uri audioUri) {
            this.audioUri = audioUri;
            return this;
        }

        /**
         * Stages are added in argument order, and that order is carried into
         * FilterChain.addEffects by create().
         */
        public ArtworkVideoComposerBuilder withFilters(FilterStage...filters) {
            for (final FilterStage filter : filters) {
                this.filters.add(filter);
            }
            return this;
        }

        @Override
        public ArtworkVideoComposer create() {
            // renderTarget must be set before create(), since it is dereferenced here; size and
            // outputSize come from the base builder.
            renderTarget.setSize(size);
            renderTarget.setPreviewSize(outputSize);

            final ArtworkVideoComposer composer = new ArtworkVideoComposer(context);
            composer.setUri(audioUri);
            composer.setStartTime(startTimeUs);
            // The builder's end value lands in trimEndMs through setEndTime, not in the composer's
            // endTimeUs field.
            composer.setEndTime(endTimeUs);
            composer.setFilters(filters);
            composer.setSampleFilter(sampleFilter);
            composer.setRenderTarget(renderTarget);
            return composer;
        }

        public ArtworkVideoComposerBuilder withStartTime(long startTimeUs) {
            this.startTimeUs = startTimeUs;
            return this;
        }

        public ArtworkVideoComposerBuilder withEndTime(long endTimeUs) {
            this.endTimeUs = endTimeUs;
            return this;
        }
    }

    public static final String AAC_MIME_TYPE = "audio/mp4a-latm";

    public static final long BUFFER_THRESHOLD_US = 500_000;

    public static final int DEFAULT_BUFFER_SIZE = 256 * 1024;
    /**
     * Read from MediaDurations in openSources; composeTracks multiplies it by 1000 to get
     * endTimeUs when no trim end is set.
     */
    public long durationUs;
    public long startTimeUs = 0;
    public long endTimeUs;
    /**
     * When greater than zero, overrides durationUs both for the stop time (times 1000) and for the
     * progress denominator.
     */
    public long trimEndMs;
    /**
     * Both extractors are created eagerly, so release() always releases both, even when the
     * external one never got a data source.
     */
    public MediaExtractor originalExtractor = new MediaExtractor();
    public MediaExtractor externalExtractor = new MediaExtractor();
    public RenderTarget renderTarget;
    public Uri audioUri;
    public MediaCodec videoDecoder;
    public MediaCodec audioDecoder;
    public MediaCodec externalAudioDecoder;
    public MediaCodec audioEncoder;
    /**
     * When non-null, videoSink receives each raw decoded external frame and audioSink receives the
     * filter chain's mixed output; both are closed after the main loop.
     */
    public SampleSink videoSink;
    public SampleSink audioSink;
    /**
     * Taken from the external audio track and used as the AAC encoder's sample rate; it stays 0
     * when no external track was read.
     */
    public int externalSampleRate = 0;
    public MediaFormat videoFormat = null;
    public MediaFormat originalAudioFormat = null;
    public MediaFormat externalAudioFormat = null;
    public MediaFormat encodedAudioFormat = null;
    /**
     * Shared between stages: pumpAudioDecoder fills it, and queueAudioEncoderInput reuses its
     * flags for the encoder input. Encoder input therefore carries the flags of the most recent
     * decoded buffer.
     */
    public MediaCodec.BufferInfo decodedBufferInfo = new MediaCodec.BufferInfo();
    public String videoMime = null;
    public String originalAudioMime = null;
    public String externalAudioMime = null;
    /**
     * -1 until openSources selects a track, so the track-index comparisons in composeTracks stay
     * false for a missing track.
     */
    public int originalAudioTrackIndex = -1;
    public int videoTrackIndex = -1;
    /**
     * Holds decoded PCM frames in order, plus at most one pending frame that the encoder had no
     * input buffer for.
     */
    public SampleQueue audioSampleQueue = new SampleQueue();
    /**
     * Added once per completed loop to looped external timestamps, so they keep rising across
     * wraps.
     */
    public long externalAudioDurationUs = 0;
    /**
     * Replaced by the video track's KEY_MAX_INPUT_SIZE, and it sizes the single reused buffer for
     * original audio samples.
     */
    public int maxInputSize = DEFAULT_BUFFER_SIZE;
    /**
     * Original audio samples read before the muxer started; each owns its own buffer so later
     * reads don't overwrite it.
     */
    public List<SamplePacket> pendingSamples = new LinkedList<>();
    public FilterChain filterChain = new FilterChain();
    /**
     * Starts at -1, so the external-audio drain after the main loop runs at least once whenever
     * lastPresentationTimeUs is -1 or more.
     */
    public long lastAudioSampleTimeUs = -1;
    /**
     * Encoded external audio later than this is never written, which keeps the audio no longer
     * than the trimmed video.
     */
    public long audioCutoffUs;

    private void setStartTime(long startTimeUs) {
        this.startTimeUs = startTimeUs;
    }

    /**
     * The value is stored as trimEndMs; endTimeUs itself is recomputed inside composeTracks.
     */
    private void setEndTime(long endTimeMs) {
        this.trimEndMs = endTimeMs;
    }

    /**
     * Counts how many times the external extractor has wrapped back to its start.
     */
    public int audioLoopCount = 0;
    /**
     * Counts audio samples written to the muxer, from either route; video frames are not counted.
     */
    public int writtenSampleCount;

    public MediaCodec.BufferInfo encoderBufferInfo = new MediaCodec.BufferInfo();

    /**
     * Stereo AAC-LC at 128 kbit/s with a 16384-byte input limit; the channel count is fixed at 2
     * whatever the external track has.
     */
    private MediaFormat createAacEncoderFormat(int sampleRate) {
        MediaFormat encodeFormat = MediaFormat.createAudioFormat(AAC_MIME_TYPE, sampleRate, 2);
        encodeFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        encodeFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128 * 1000);
        encodeFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16384);
        return encodeFormat;
    }

    /**
     * Writes the samples queued before the muxer started, shifting each timestamp by
     * getStartTime() and dropping any that fall below zero. Example: with a start of 1_000_000, a
     * sample at 1_020_000 is written at 20_000, and one at 980_000 is skipped. The shift changes
     * each BufferInfo in place, so clearing the list afterwards is what stops a second call from
     * shifting the same sample again.
     */
    private void flushPendingSamples() {
        int pendingSampleCount = pendingSamples.size();
        if (pendingSampleCount > 0) {
            Timber.tag("ArtworkCompositor[A]").d("pending samples %s", pendingSampleCount);
        }

        if (!pendingSamples.isEmpty()) {
            for (final SamplePacket sample : pendingSamples) {
                Timber.tag("ArtworkCompositor[A]").v("write pending audio, size: " + sample.getInfo().size + ", time: " + sample.getInfo().presentationTimeUs);
                final MediaCodec.BufferInfo info = sample.getInfo();
                info.presentationTimeUs -= getStartTime();
                if (info.presentationTimeUs >= 0) {
                    muxer.writeSampleData(
                            audioTrack,
                            sample.getBuffer(),
                            sample.getInfo()
                    );
                    incrementWrittenCount();
                }
            }
            pendingSamples.clear();
        }
    }

    /**
     * Walks the source extractor sample by sample in file order until the end or until endTimeUs.
     * Video samples are decoded, rendered and encoded, and audio is advanced along the chosen
     * route each pass. Afterwards it tops up external audio, closes the sinks and sends end of
     * stream to the video decoder.
     */
    private void composeTracks() {

        // 按原始视频的采样顺序逐个处理视频帧和音频帧
        int offset = 0;
        // Used only while the muxer is running; each sample is read into it and written
        // immediately, so one buffer is enough.
        final ByteBuffer originalAudioInputBuffer = ByteBuffer.allocate(maxInputSize);
        // Old-style buffer array, indexed by the index that dequeueInputBuffer returns.
        final ByteBuffer[] videoDecoderInputBuffers = videoDecoder.getInputBuffers();

        if (startTimeUs > 0) {
            originalExtractor.seekTo(startTimeUs * 1000, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
        }

        // 没有外部音频时，原始音轨直接写入 muxer
        if (!hasExternalAudio() && originalAudioFormat != null) {
            // In the external case no track is added here; drainAudioEncoder adds it once the AAC
            // encoder reports its output format.
            audioTrack = muxer.addTrack(originalAudioFormat);
            Timber.i("====add video audio track: " + audioTrack);
        }

        // Example: trimEndMs 10_000 gives endTimeUs 10_000_000, and without a trim, durationUs is
        // scaled the same way.
        endTimeUs = durationUs * 1000;

        if (trimEndMs > 0) {
            endTimeUs = trimEndMs * 1000;
        }

        use_video:
        while (true) {
            final int nextSampleInTrack = originalExtractor.getSampleTrackIndex();
            final boolean isAfterEnd = nextSampleInTrack == -1;

            // Stops at the first sample whose time exceeds endTimeUs, whichever track that sample
            // is on.
            final boolean isOutOfTime = originalExtractor.getSampleTime() > endTimeUs;

            if (isAfterEnd || isOutOfTime) {
                break;
            }

            // Example: trimEndMs 10_000, startTimeUs 2_000 and a sample at 6_000_000 give (6_000 -
            // 2_000) / 8_000 = 0.5.
            long endMs = trimEndMs > 0
                    ? trimEndMs
                    : durationUs;
            float duration = (float) (endMs - startTimeUs);
            double progress = (originalExtractor.getSampleTime() / 1000 - startTimeUs) * 1.0 / duration;
            reportProgress(progress);

            boolean shouldAdvance = true;
            boolean sameFrame = false;

            if (nextSampleInTrack == videoTrackIndex) {
                Timber.i("switch to video track");
                // The 1 µs timeout keeps the loop from blocking; when no buffer is free, the
                // extractor is not advanced, so the same frame is retried on the next pass.
                int videoDecoderInputBufferIndex = videoDecoder.dequeueInputBuffer(1); // TIMEOUT_US

                if (videoDecoderInputBufferIndex >= 0) {
                    Timber.d("decode and encode video, track is: " + nextSampleInTrack);
                    final ByteBuffer inputBuffer = videoDecoderInputBuffers[videoDecoderInputBufferIndex];
                    final int sampleSize = originalExtractor.readSampleData(inputBuffer, 0);

                    // The first video sample read fixes the timeline origin, and the audio cutoff
                    // becomes the remaining span up to endTimeUs.
                    if (startTime < 0) {
                        startTime = originalExtractor.getSampleTime();
                        audioCutoffUs = endTimeUs - startTime;
                    }

                    queueAndDrainVideo(videoDecoderInputBufferIndex, offset, sampleSize, originalExtractor.getSampleTime(), 0);
                } else {
                    // 没有可用的输入缓冲区时不前进，下一轮重试同一帧
                    shouldAdvance = false;
                }
            } else if (nextSampleInTrack == originalAudioTrackIndex && audioEnabled) {
                Timber.i("switch to audio track");
                if (!hasExternalAudio()) {
                    Timber.tag("ArtworkCompositor[A]").d("draining original audio data");
                    writeOriginalAudioSample(originalExtractor, originalAudioInputBuffer);
                } else {
                    processAudioSample();
                }
                // Marks that external audio was already pumped on this pass, so the step below
                // does not pump it a second time.
                sameFrame = true;
            }

            // muxerStarted is set outside this method, so pending original audio is flushed on the
            // first pass after the muxer comes up.
            if (muxerStarted) {
                flushPendingSamples();
            }

            // External audio moves forward one pump step per pass, including passes that retry a
            // video frame without advancing.
            if (audioEnabled && hasExternalAudio() && !sameFrame) {
                processAudioSample();
            }

            if (shouldAdvance) {
                Timber.i("advance video");
                if (!originalExtractor.advance()) {
                    break use_video;
                }
            }
        }

        // Runs only when the source has no audio track. It keeps pumping external audio until the
        // last written audio timestamp passes the last video presentation time.
        if (audioEnabled && hasExternalAudio() && originalAudioFormat == null && originalAudioMime == null) {
            if (lastAudioSampleTimeUs <= lastPresentationTimeUs) {
                Timber.tag("ArtworkCompositor[A]").d("drain the remaining audio data into muxer, last video sample time is " + lastPresentationTimeUs);
            }
            while (lastAudioSampleTimeUs <= lastPresentationTimeUs) {
                processAudioSample();
            }
        }
        if (videoSink != null) {
            videoSink.close();
        }
        if (audioSink != null) {
            audioSink.close();
        }

        // send end of stream to the video decoder
        if (videoTrackIndex >= 0) {
            Timber.i("do the last eos frame");
            int videoDecoderInputBufferIndex = -1;
            try {
                videoDecoderInputBufferIndex = videoDecoder.dequeueInputBuffer(10000); // TIMEOUT_US
                queueAndDrainVideo(videoDecoderInputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            } catch (IllegalStateException e) {
                Timber.d("error occurs while do the last eos frame, " + e.getMessage());
                signalEndOfInputStream();
                encodeFrame();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean hasExternalAudio() {
        return this.audioUri != null;
    }

    /**
     * Reads track formats from the source and the optional external file, selects tracks and
     * records their mime types, formats and sizes for createDecoders. advanceState is called once
     * for each selected track and once for a found external audio track.
     */
    private void openSources() {
        // 解析原始视频文件的音视频格式
        // 如果有外部提供音频，解析外部音频格式

        try {
            originalExtractor.setDataSource(context, sourceUri, null);
            int numTracks = originalExtractor.getTrackCount();
            Timber.d("original video track count " + numTracks);

            for (int trackIndex = 0; trackIndex < numTracks; trackIndex++) {
                MediaFormat format = originalExtractor.getTrackFormat(trackIndex);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // Only the first audio track is kept, and only when audioTrack is -1 and
                // audio is not muted. The first video track supplies the decoder format and the
                // input buffer size.
                if (mime.startsWith("audio")) {
                    // audioTrack is not changed inside this loop, so every audio track that passes
                    // this check is selected, and the index, mime and format end up holding the
                    // last one.
                    if (audioTrack == -1 && audioEnabled) {
                        originalExtractor.selectTrack(trackIndex);
                        originalAudioTrackIndex = trackIndex;
                        advanceState();
                        originalAudioMime = mime;
                        originalAudioFormat = format;

                        Timber.d("original audio track: " + originalAudioTrackIndex + ", m " + format.toString());
                    }
                } else if (mime.startsWith("video")) {
                    if (videoFormat == null) {
                        videoFormat = format;
                        videoMime = mime;
                        videoTrackIndex = trackIndex;
                        maxInputSize = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
                        originalExtractor.selectTrack(trackIndex);
                        advanceState();
                        Timber.d("original video track " + videoTrackIndex + ", m " + format.toString());
                    }
                }
            }

            // 当提供了 audioUri 的解析
            if (hasExternalAudio()) {
                externalExtractor.setDataSource(context, audioUri, null);

                int externalTrackIndex = -1;
                MediaFormat externalFormat = null;

                // Every audio track in the external file is selected. Its mime, duration, format
                // and sample rate overwrite the fields on each match, so they describe the last
                // one.
                for (int trackIndex = 0; trackIndex < externalExtractor.getTrackCount(); trackIndex++) {
                    externalFormat = externalExtractor.getTrackFormat(trackIndex);
                    String mime = externalFormat.getString(MediaFormat.KEY_MIME);
                    if (mime.startsWith("audio")) {
                        externalExtractor.selectTrack(trackIndex);
                        externalAudioMime = mime;
                        externalAudioDurationUs = externalFormat.getLong(MediaFormat.KEY_DURATION);
                        externalAudioFormat = externalFormat;
                        externalSampleRate = externalFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                        externalTrackIndex = trackIndex;
                    }
                }

                if (externalTrackIndex != -1 && externalFormat != null) {
                    Timber.d("external audio format: " + externalFormat);
                    Timber.d("external audio track " + externalTrackIndex);
                    advanceState();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        durationUs = MediaDurations.getDuration(sourceUri, context);
    }

    /**
     * Starts the AAC encoder first when there is external audio, since its sample rate comes from
     * openSources. Then it builds the decoders and finally prepares the render target.
     */
    @Override
    public void prepareRenderer() {
        if (hasExternalAudio()) {
            try {
                audioEncoder = MediaCodec.createEncoderByType(AAC_MIME_TYPE);
            } catch (final IOException e) {
                e.printStackTrace();
            }
            final MediaFormat outputMediaFormat = createAacEncoderFormat(
                    externalSampleRate
            );

            audioEncoder.configure(outputMediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

            audioEncoder.start();
        }

        createDecoders();

        renderTarget.prepare();
    }

    private void createDecoders() {
        // The video decoder outputs straight to the render target's surface, which is fetched here
        // before renderTarget.prepare() runs.
        Surface videoSurface = renderTarget.getSurface();

        try {
            videoDecoder = MediaCodec.createDecoderByType(videoMime);
            videoDecoder.configure(videoFormat, videoSurface, null, 0);
            videoDecoder.start();
        } catch (final IOException e) {
            e.printStackTrace();
        }

        // 提供多个 AudioDecoder
        if (originalAudioFormat != null) {
            try {
                audioDecoder = MediaCodec.createDecoderByType(originalAudioMime);
                Timber.d("creating audio decoder, format: " + originalAudioFormat);
                audioDecoder.configure(originalAudioFormat, null, null, 0);
                audioDecoder.start();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }

        if (hasExternalAudio()) {
            Timber.d("audio uri is not null, configuring the decoder: " + audioUri);
            try {
                externalAudioDecoder = MediaCodec.createDecoderByType(externalAudioMime);
                Timber.d("creating audio decoder, format: " + externalAudioFormat);
                externalAudioDecoder.configure(externalAudioFormat, null, null, 0);
                externalAudioDecoder.start();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isComplete() {
        // This returns true once at least one sample has been written.
        return writtenSampleCount > 0;
    }

    /**
     * Queues one input buffer, then drains decoder output with a 1 µs timeout. For an ordinary
     * frame it returns at the first TRY_AGAIN_LATER. With the end-of-stream flag it keeps polling
     * until the end-of-stream output arrives, then signals the encoder and drains it once.
     */
    private void queueAndDrainVideo(int inputBufferIndex, int offset, int sampleSize, long presentationTimeUs, int flags) {
        try {
            videoDecoder.queueInputBuffer(inputBufferIndex, offset, sampleSize, presentationTimeUs, flags);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            throw e;
        }

        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

        while (true) {
            int outputBufferIndex = videoDecoder.dequeueOutputBuffer(info, 1);

            if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                Timber.tag("ArtworkCompositor[V]").d("no output from decoder available");
                // After end of stream is queued, the decoder is polled until its end-of-stream
                // output arrives, and only then is the encoder closed.
                if ((flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    continue;
                }

                return;
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                Timber.tag("ArtworkCompositor[V]").d("decoder output buffers changed (we don't care)");
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                MediaFormat outputFormat = videoDecoder.getOutputFormat();
                Timber.tag("ArtworkCompositor[V]").d("decoder output format changed: %s", outputFormat);
            } else {
                Timber.tag("ArtworkCompositor[V]").d("decoder out index: %s", outputBufferIndex);

                // Zero-size outputs, such as an empty end-of-stream buffer, are released without
                // being rendered.
                boolean shouldRender = info.size != 0;

                // Releasing with render set pushes the frame to the decoder surface before the
                // render target draws it.
                videoDecoder.releaseOutputBuffer(outputBufferIndex, shouldRender);

                if (shouldRender) {
                    renderFrame(info.presentationTimeUs * 1000);
                    encodeFrame();
                }

                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    Timber.tag("ArtworkCompositor[V]").d("eos when dequeueOutputBuffer");

                    signalEndOfInputStream();
                    encodeFrame();
                    return;
                }
            }
        }
    }

    /**
     * Takes nanoseconds; callers pass microseconds times 1000, so 33_366 µs becomes 33_366_000 ns.
     */
    private void renderFrame(long timestampNs) {
        eglSurface.makeCurrent();
        renderTarget.draw();
        eglSurface.setPresentationTime(timestampNs);
        eglSurface.swapBuffers();
    }

    /**
     * When the encoder has no free input buffer, the bytes are parked as the queue's pending frame
     * so processAudioSample retries them first on its next call. Otherwise the pending slot is
     * cleared and the bytes are copied from position 0 and queued.
     */
    private void queueAudioEncoderInput(MediaCodec encoder, byte[] outData, long firstSampleTimeUs) {
        Timber.tag("ArtworkCompositor[A]").d("[2] try encode audio");

        // Feed the pending decoded audio buffer to the audioEncoder.
        final int inputBufferIndex = encoder.dequeueInputBuffer(1); // TIMEOUT_US
        if (inputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
            Timber.tag("ArtworkCompositor[A]").d("no input from audio encoder available");
            audioSampleQueue.setPendingBytes(outData, firstSampleTimeUs);
        } else {
            audioSampleQueue.clearPending();
            int sampleSize = outData.length;
            Timber.tag("ArtworkCompositor[A]").d("audio encoder queue input buffer of size: " + sampleSize);
            final ByteBuffer buffer = encoder.getInputBuffers()[inputBufferIndex];
            buffer.position(0);
            buffer.put(outData);
            encoder.queueInputBuffer(inputBufferIndex, 0, sampleSize, firstSampleTimeUs, decodedBufferInfo.flags);
        }
    }

    /**
     * Runs one feed step and one drain step on an audio decoder. Both steps are skipped once the
     * encoder has reported its format but the muxer has not started, which pauses decoding until
     * the muxer can take samples. Decoded frames, apart from codec-config buffers, go into
     * audioSampleQueue.
     */
    private void pumpAudioDecoder(final MediaExtractor extractor, final MediaCodec decoder, boolean isOriginal, boolean loopAtEnd) {
        final ByteBuffer[] decoderInputBuffers = decoder.getInputBuffers();

        // feed input data to the decoder

        if (encodedAudioFormat == null || muxerStarted) {
            Timber.tag("ArtworkCompositor[A]").d("[0] send to audio decoder");

            int decoderInputBufferIndex = decoder.dequeueInputBuffer(1); // TIMEOUT_US

            if (decoderInputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                Timber.tag("ArtworkCompositor[A]").d("audio decoder no input buffer available");
            } else {
                final int sampleSize = extractor.readSampleData(decoderInputBuffers[decoderInputBufferIndex], 0);
                // 循环播放时，时间戳需要加上已播放的完整轮数
                long presentationTimeUs = extractor.getSampleTime() + audioLoopCount * externalAudioDurationUs;
                int flags = extractor.getSampleFlags();

                Timber.tag("ArtworkCompositor[A]").d("audio decoder queue input buffer size: " + sampleSize + ",then it will advance");

                // A negative size means the extractor has no sample, and nothing is queued.
                if (sampleSize >= 0) {
                    decoder.queueInputBuffer(decoderInputBufferIndex, 0, sampleSize, presentationTimeUs, flags);
                }

                // Only the external extractor is advanced here; on reaching its end with looping
                // on, it seeks back to 0 and bumps the loop count.
                if (!isOriginal) {
                    if (!extractor.advance()) {
                        if (loopAtEnd) {
                            extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                            audioLoopCount++;
                        }
                    }
                }
            }
        }

        // read the decoded result and queue it for the audio encoder.

        final ByteBuffer[] audioCodecBufferArray = decoder.getOutputBuffers();

        if (encodedAudioFormat == null || muxerStarted) {
            Timber.tag("ArtworkCompositor[A]").d("[1] poll from decoder and send to encoder");
            final int audioDecoderOutputBufferIndex = decoder.dequeueOutputBuffer(decodedBufferInfo, 1); // TIMEOUT_US

            if (audioDecoderOutputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                Timber.tag("ArtworkCompositor[A]").d("no output from audio decoder available");
            } else if (audioDecoderOutputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // nothing to do when the output buffers change
            } else if (audioDecoderOutputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                Timber.tag("ArtworkCompositor[A]").d("audio decoder output format changed: %s", audioEncoder.getOutputFormat());
            } else {
                String prefix = isOriginal
                        ? "original "
                        : "external ";
                Timber.tag("ArtworkCompositor[A]").d(prefix + "return decoder out buffer o: " + audioDecoderOutputBufferIndex
                        + ", size is: " + decodedBufferInfo.size
                        + ", time: " + decodedBufferInfo.presentationTimeUs);
                if ((decodedBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    // codec config data is skipped
                } else {
                    final ByteBuffer audioDecoderOutputBuffer = audioCodecBufferArray[audioDecoderOutputBufferIndex];
                    Timber.tag("ArtworkCompositor[A]").d("decoder has output buffer: " + audioDecoderOutputBufferIndex + ", and pending");
                    // 解码后的数据放入队列，等待送入编码器
                    audioSampleQueue.enqueue(EncodedFrame.fromBufferInfo(audioDecoderOutputBuffer, decodedBufferInfo));
                }
                // The buffer goes back to the decoder only after EncodedFrame.fromBufferInfo has
                // read it.
                decoder.releaseOutputBuffer(audioDecoderOutputBufferIndex, false);
            }
        }
    }

    /**
     * Moves external audio one step through each stage: one decoder pump, one frame offered to the
     * encoder, and one encoder drain. A parked pending frame always goes before a new frame from
     * the queue, which keeps the encoder input in timestamp order.
     */
    private void processAudioSample() {
        pumpAudioDecoder(externalExtractor, externalAudioDecoder, false, true);

        if (audioSampleQueue.hasPendingToEncode()) {
            // 先写入上次编码器未接收的数据
            final EncodedFrame audioData = audioSampleQueue.getPending();
            queueAudioEncoderInput(audioEncoder, audioData.getData(), audioData.getTimeUs());
        } else {
            final EncodedFrame audioData = audioSampleQueue.dequeue();
            if (audioData != null) {
                if (videoSink != null) {
                    videoSink.write(audioData.getData());
                }
                // The chain's shared sample list is cleared and refilled with this single frame
                // before mixing, so nothing from a previous call leaks in.
                final List<byte[]> buffers = filterChain.getSamples();
                buffers.clear();
                buffers.add(audioData.getData());
                final byte[] outData = filterChain.mix(audioData.getTimeUs(), buffers);
                if (audioSink != null) {
                    audioSink.write(outData);
                }
                queueAudioEncoderInput(audioEncoder, outData, audioData.getTimeUs());
            } else {
                Timber.tag("ArtworkCompositor[A]").v("no result from audio sample io yet.");
            }
        }

        // read the encoded result and write to muxer
        drainAudioEncoder(audioEncoder);
    }

    /**
     * Dequeues at most one encoder output. A format change adds the AAC track and asks the muxer
     * to start. A data buffer is written only when the muxer is running and its time is at or
     * before audioCutoffUs, and every data buffer is released either way.
     */
    private void drainAudioEncoder(MediaCodec encoder) {
        final ByteBuffer[] outputBuffers = encoder.getOutputBuffers();

        if (encodedAudioFormat == null || muxerStarted) {
            Timber.tag("ArtworkCompositor[A]").d("[3] poll from encoder and write sample");

            final int outputBufferIndex = encoder.dequeueOutputBuffer(encoderBufferInfo, 1); // TIMEOUT_US

            if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                Timber.tag("ArtworkCompositor[A]").d("audio encoder no output available yet");
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                Timber.tag("ArtworkCompositor[A]").d("audio encoder output buffers changed");
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // should happen before receiving buffers, and should only happen once.
                // this does not include the codec-config data.
                encodedAudioFormat = encoder.getOutputFormat();
                audioTrack = muxer.addTrack(encodedAudioFormat);
                Timber.i("============added audio track: " + audioTrack + ", nf: " + encodedAudioFormat);
                startMuxerIfReady();
            } else {
                if ((encoderBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    Timber.tag("ArtworkCompositor[A]").d("audio encoder output just config");
                    // ignore
                } else if (muxerStarted && (encoderBufferInfo.presentationTimeUs <= audioCutoffUs)) {
                    Timber.tag("ArtworkCompositor[A]").v("audio muxer write sample of size: " + encoderBufferInfo.size +  ", time is: " + encoderBufferInfo.presentationTimeUs);
                    final ByteBuffer buffer = outputBuffers[outputBufferIndex];
                    // Position and limit narrow the shared output buffer to this sample's valid
                    // bytes before writing.
                    buffer.position(encoderBufferInfo.offset);
                    buffer.limit(encoderBufferInfo.offset + encoderBufferInfo.size);
                    lastAudioSampleTimeUs = encoderBufferInfo.presentationTimeUs;
                    muxer.writeSampleData(audioTrack, buffer, encoderBufferInfo);
                    incrementWrittenCount();
                }
                encoder.releaseOutputBuffer(outputBufferIndex, false);
            }
        }
    }

    private void incrementWrittenCount() {
        writtenSampleCount++;
    }

    /**
     * Once the muxer runs, earlier pending samples are flushed first so output stays in order. The
     * sample is then shifted by getStartTime() and written, or dropped if negative. Before that,
     * each sample is copied into its own fresh buffer and queued. The extractor is not advanced
     * here; composeTracks does that.
     */
    private void writeOriginalAudioSample(MediaExtractor extractor, ByteBuffer originalAudioInputBuffer) {
        if (muxerStarted) {
            flushPendingSamples();

            final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            info.offset = 0;
            info.size = extractor.readSampleData(originalAudioInputBuffer, 0);
            info.flags = extractor.getSampleFlags();
            info.presentationTimeUs = extractor.getSampleTime() - getStartTime();
            if (info.presentationTimeUs >= 0) {
                Timber.tag("ArtworkCompositor[A]").v("writing audio sample, size: " + info.size + ", time is: " + info.presentationTimeUs);
                muxer.writeSampleData(
                        audioTrack,
                        originalAudioInputBuffer,   // contains the sample (after extracting)
                        info
                );
                incrementWrittenCount();
            }
        } else {
            Timber.tag("ArtworkCompositor[A]").d("pending audio samples for muxer not started");
            // remember the sample for later
            final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            final ByteBuffer pendingAudioInputBuffer = ByteBuffer.allocate(16484);
            info.offset = 0;
            info.size = extractor.readSampleData(pendingAudioInputBuffer, 0);
            info.flags = extractor.getSampleFlags();
            // If audio comes before any video sample, this sample sets the timeline origin and the
            // audio cutoff.
            if (startTime < 0) {
                startTime = originalExtractor.getSampleTime();
                audioCutoffUs = endTimeUs - startTime;
            }
            pendingSamples.add(new SamplePacket(pendingAudioInputBuffer, info));
        }
    }

    /**
     * Stops each codec before releasing it and skips any that was never created; the superclass is
     * released last.
     */
    @Override
    public void release() {
        if (originalExtractor != null) {
            originalExtractor.release();
        }
        if (externalExtractor != null) {
            externalExtractor.release();
        }
        if (videoDecoder != null) {
            videoDecoder.stop();
            videoDecoder.release();
        }
        if (audioDecoder != null) {
            audioDecoder.stop();
            audioDecoder.release();
        }
        if (externalAudioDecoder != null) {
            externalAudioDecoder.stop();
            externalAudioDecoder.release();
        }
        if (audioEncoder != null) {
            audioEncoder.stop();
            audioEncoder.release();
        }
        if (renderTarget != null) {
            renderTarget.release();
        }

        super.release();
    }

    @Override
    public void prepareAudio() {
        // Reads both the video and the audio sources, not only audio, so it must come before
        // prepareRenderer.
        openSources();
    }

    @Override
    public void generateContent() {
        composeTracks();
    }

    private void setUri(Uri uri) {
        this.audioUri = uri;
    }

    private void setRenderTarget(RenderTarget target) {
        this.renderTarget = target;
    }

    private void setSampleFilter(SampleFilter sampleFilter) {
        // The sample filter becomes the chain's mixing effect, which filterChain.mix applies to
        // each external frame.
        filterChain.setMixingEffect(sampleFilter);
    }

    private void setFilters(List<FilterStage> filters) {
        filterChain.addEffects(filters);
    }

    public ArtworkVideoComposer(Context context) {
        super(context);
    }
}
