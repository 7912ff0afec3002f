package com.by.butter.camera.util.animation;

import android.animation.Animator;

/**
 * Animator listeners that need only one callback.
 */
public final class AnimatorListeners {

    private AnimatorListeners() {
    }

    /** Does nothing on every callback; override the ones needed. */
    public static class Adapter implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    /** Acts when the animation ends (also after a cancel, as Animator reports the end then). */
    public abstract static class AnimatorEndListener extends Adapter {
        @Override
        public abstract void onAnimationEnd(Animator animation);
    }

    /** Acts when the animation starts. */
    public abstract static class AnimatorStartListener extends Adapter {
        @Override
        public abstract void onAnimationStart(Animator animation);
    }
}
