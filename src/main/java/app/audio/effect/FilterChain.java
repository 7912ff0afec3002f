/*
 * Turns a list of raw byte arrays into one processed PCM byte array. mix has the SampleFilter
 * convert the arrays to shorts, runs the result through every FilterStage in list order with the
 * same timestamp, and converts it back to bytes. The filter and the stages are set through
 * setMixingEffect and addEffects before mix is called.
 */
package app.audio.effect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.media.frame.PcmConverter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FilterChain  {
    /**
     * Each stage receives the array returned by the previous one.
     */
    public LinkedList<FilterStage> effects = new LinkedList<>();

    @Nullable
    public SampleFilter mixingEffect;

    @NotNull
    public List<byte[]> samples = new ArrayList<>();

    @NotNull
    public final List<byte[]> getSamples() {
        return this.samples;
    }

    public final void setSamples(@NotNull List<byte[]> samples) {
        Intrinsics.checkNotNullParameter(samples, "<set-?>");
        this.samples = samples;
    }

    public final void setMixingEffect(@Nullable SampleFilter sampleEffect) {
        this.mixingEffect = sampleEffect;
    }

    @Nullable
    public final SampleFilter getMixingEffect() {
        return this.mixingEffect;
    }

    public final void addEffects(@NotNull List<? extends FilterStage> effects) {
        Intrinsics.checkNotNullParameter(effects, "effects");
        // Appends after the stages already present, and a stage added twice runs twice.
        this.effects.addAll(effects);
    }

    /**
     * timeUs is the timestamp passed to every stage. Throws IllegalArgumentException when mixingEffect
     * is unset, and returns null only if read returns null.
     */
    @Nullable
    public final byte[] mix(long timeUs, @NotNull List<byte[]> samples) {
        Intrinsics.checkNotNullParameter(samples, "samples");
        FilterStage filterStage;
        SampleFilter mixingEffect = this.mixingEffect;
        if (mixingEffect != null) {
            short[] read = mixingEffect.read(samples);
            if (read != null) {
                Iterator<FilterStage> iterator = effects.iterator();
                while (iterator.hasNext()){
                    filterStage = iterator.next();
                    read = filterStage.apply(read, timeUs);
                }
                // toBytes writes each short low byte first, so 0x1234 becomes 0x34 followed by
                // 0x12.
                return PcmConverter.toBytes(read);
            }
            return null;
        }
        throw new IllegalArgumentException("mixingEffect should not be null");
    }
}
