package app.audio.effect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.media.frame.PcmConverter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Mixes the input buffers into one short array through mixingEffect, runs every stage in effects
 * in insertion order, and returns bytes.
 */
public final class FilterChain  {
    public LinkedList<FilterStage> effects = new LinkedList<>();

    @Nullable
    public SampleFilter mixingEffect;

    @NotNull
    public List<byte[]> samples = new ArrayList<>();

    @NotNull
    public final List<byte[]> getSamples() {
        return this.samples;
    }

    public final void setSamples(@NotNull List<byte[]> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.samples = list;
    }

    public final void setMixingEffect(@Nullable SampleFilter sampleEffect) {
        this.mixingEffect = sampleEffect;
    }

    @Nullable
    public final SampleFilter getMixingEffect() {
        return this.mixingEffect;
    }

    public final void addEffects(@NotNull List<? extends FilterStage> list) {
        Intrinsics.checkNotNullParameter(list, "effects");
        this.effects.addAll(list);
    }

    /**
     * j2 is the timestamp passed to every stage. Throws IllegalArgumentException when mixingEffect
     * is unset, and returns null only if read returns null.
     */
    @Nullable
    public final byte[] mix(long j2, @NotNull List<byte[]> list) {
        Intrinsics.checkNotNullParameter(list, "samples");
        FilterStage filterStage;
        SampleFilter mixingEffect = this.mixingEffect;
        if (mixingEffect != null) {
            short[] read = mixingEffect.read(list);
            if (read != null) {
                Iterator<FilterStage> iterator = effects.iterator();
                while (iterator.hasNext()){
                    filterStage = iterator.next();
                    // Each stage receives the previous stage's output, so the order of addEffects
                    // calls decides the processing order.
                    read = filterStage.apply(read, j2);
                }
                // Back to bytes, low byte first, two bytes per short.
                return PcmConverter.toBytes(read);
            }
            return null;
        }
        throw new IllegalArgumentException("mixingEffect should not be null");
    }
}
