/*
 * Uses only the first byte array of the list and converts it to interleaved two-channel shorts,
 * with channelCount as the input layout; any other entries are ignored.
 */
package app.audio.effect;

import java.util.List;

import app.media.frame.PcmConverter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FirstSampleSource implements SampleFilter {
    @Override
    @NotNull
    public short[] read(@NotNull List<byte[]> samples) {
        Intrinsics.checkNotNullParameter(samples, "samples");
        // An empty samples throws IllegalArgumentException rather than returning silence.
        if(!samples.isEmpty()) {
            // With channelCount 1 each sample is written twice, so 4 input bytes give 4 shorts.
            short[] shorts = PcmConverter.toShorts(samples.get(0), channelCount);
            Intrinsics.checkNotNullExpressionValue(shorts, "PcmDataUtil.asShorts(sam\u2026es[0], inputChannelCount)");
            return shorts;
        }
        throw new IllegalArgumentException("samples should not be empty");
    }

    public FirstSampleSource(int channelCount) {
        this.channelCount = channelCount;
    }

    public final int channelCount;
}
