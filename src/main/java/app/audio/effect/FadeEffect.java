/*
 * Scales 16-bit samples in place by a gain that ramps up from 0 over fadeLength at the start of
 * each period-long window and back down over fadeLength before the window ends, with the last
 * window cut at totalLength.
 */
package app.audio.effect;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FadeEffect implements FilterStage {

    public final long fadeLength;

    public final long totalLength;

    public final long period;

    @Override
    @NotNull
    public short[] apply(@NotNull short[] data, long timeUs) {
        Intrinsics.checkNotNullParameter(data, "sample");

        // The window index comes from integer division, so a period of 0 throws
        // ArithmeticException.
        final int index = (int) (timeUs / period);

        final long totalLength = this.totalLength; // 总时长

        long start = index * this.period; // 当前周期开始时间戳

        long end = start + this.period; // 当前周期结束时间戳

        if (end > totalLength) {
            end = totalLength;
        }

        final long fadeEnd = end; // 淡出结束时间

        final long fadeStart = end - this.fadeLength; // 淡出开始时间

        final float ratio;
        // Fade-in is tested first, so where the two ramps overlap the fade-in gain wins. Example:
        // period 1,000,000, fadeLength 200,000 and timeUs 1,100,000 give start 1,000,000 and ratio
        // 0.5.
        if (start <= timeUs && start + this.fadeLength >= timeUs) {
            // 当前时间为淡入时间
            ratio = (timeUs - start)/((float)this.fadeLength);
        } else if (fadeStart <= timeUs && fadeEnd >= timeUs) {
            // 当前时间为淡出时间
            ratio = 1 - (timeUs - fadeStart) / ((float)this.fadeLength);
        } else {
            ratio = 1;
        }

        final float s = ratio < 0 ? 0 : (ratio > 1 ? 1 :ratio);
        for(int i = 0, n = data.length; i < n; i++){
            // The compound assignment casts the float product back to short, truncating toward
            // zero.
            data[i] *= s;
        }
        return data;
    }

    public FadeEffect(long fadeLength, long totalLength, long period) {
        this.fadeLength = fadeLength;
        this.totalLength = totalLength;
        this.period = period;
    }

}
