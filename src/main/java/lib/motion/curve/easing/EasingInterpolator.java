package lib.motion.curve.easing;

import android.view.animation.Interpolator;

/**
 * Cubic ease-in-out: starts slowly, speeds up to the middle and slows down into the end.
 */
public class EasingInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        if (input < 0.5f) {
            return 4f * input * input * input;
        }
        float rest = -2f * input + 2f;
        return 1f - rest * rest * rest / 2f;
    }
}
