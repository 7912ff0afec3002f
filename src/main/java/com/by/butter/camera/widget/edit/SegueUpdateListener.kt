/*
 * Moves the two bars during RootEditView.segue(): each frame slides fromView out and toView in by
 * the animator's fraction of deltaX. Going forward with deltaX 1080, at fraction 0.5 fromView sits
 * at -540 and toView at 540; going backward mirrors the signs.
 */
package com.by.butter.camera.widget.edit

import android.animation.ValueAnimator
import android.view.View

internal class SegueUpdateListener(
    private val forward: Boolean,
    private val fromView: View,
    private val deltaX: Int,
    private val toView: View
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedFraction
        if (forward) {
            fromView.translationX = deltaX * value * -1f
            toView.translationX = (1 - value) * deltaX
        } else {
            fromView.translationX = deltaX * value
            toView.translationX = (1 - value) * deltaX * -1f
        }
    }
}
