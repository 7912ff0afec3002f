/*
 * Maps animation progress to a damped sine wave that oscillates around 1 and settles there. factor
 * sets the period, and the no-argument constructor uses 0.8.
 */
package app.ui.anim;

import android.view.animation.Interpolator;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ElasticInterpolator implements Interpolator {

    public final float factor;

    public ElasticInterpolator(float factor) {
        this.factor = factor;
    }

    // Kotlin default-argument constructor: bit 0 of mask selects the default factor 0.8
    public ElasticInterpolator(float factor, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0.8F : factor);
    }

    public ElasticInterpolator() {
        this(0, 1, null);
    }

    @Override
    public float getInterpolation(float v) {
        // At v=0 the phase is -π/2, so sin gives -1 and the result is 0. The envelope 1.4^(-16.8v)
        // falls to about 0.0035 at v=1, which leaves the result near 1.
        return (float) (Math.pow(1.4, (-24 * v) * 0.7) * Math.sin((v * 0.7 - factor / 4) * (2 * Math.PI) / factor)
                + 1);
    }
}
