/*
 * An image button that shows the current span count through its drawable level and slides in or
 * out horizontally. A click asks trigger for a new count and applies it. animateVisibility fades
 * and slides the view by its own measured width, and the shown flag plus one cancellable animator
 * keep overlapping show and hide requests from fighting.
 */
package com.by.butter.camera.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.core.view.animation.PathInterpolatorCompat

import com.by.butter.camera.util.animation.AnimatorListeners

class SpanCountSetter(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {

    /**
     * Returns the span count to apply on click; a null result, or no trigger, leaves the level
     * unchanged.
     */
    var trigger: (() -> Int?)? = null

    private var animator: ValueAnimator? = null
    private val interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f)

    private var shown = true

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener {
            trigger?.invoke()?.run {
                setSpanCount(this)
            }
        }
    }

    fun setSpanCount(span: Int) {
        // The span is passed as the drawable level, for example to a level-list drawable that
        // picks its image by level.
        setImageLevel(span)
    }

    fun animateVisibility(showing: Boolean) {
        if (showing) {
            fadeIn()
        } else {
            fadeOut()
        }
    }

    private fun fadeOut() {
        // Clicks stay off during and after the fade-out; only a completed fade-in turns them back
        // on.
        isClickable = false
        shown = false
        val distance = measuredWidth
        // Cancelling the previous animator still fires its end callback, so the shown checks stop
        // a stale fade-out from hiding the view or a stale fade-in from re-enabling clicks.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = this@SpanCountSetter.interpolator
            duration = 300
            addUpdateListener {
                (it.animatedValue as Float).run {
                    alpha = 1 - this
                    // At value 0.5 the view is half transparent and shifted right by half its
                    // width.
                    translationX = distance * this
                }
            }
            addListener(object : AnimatorListeners.AnimatorEndListener() {
                override fun onAnimationEnd(animation: Animator?) {
                    if (!shown) {
                        visibility = View.GONE
                    }
                }
            })
            start()
        }
    }

    private fun fadeIn() {
        shown = true
        visibility = View.VISIBLE
        alpha = 0f
        isClickable = false
        val distance = measuredWidth
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = this@SpanCountSetter.interpolator
            duration = 300
            addUpdateListener {
                (it.animatedValue as Float).run {
                    alpha = this
                    translationX = (1 - this) * distance
                }
            }
            addListener(object : AnimatorListeners.AnimatorEndListener() {
                override fun onAnimationEnd(animation: Animator?) {
                    if (shown) {
                        isClickable = true
                    }
                }
            })
            start()
        }
    }

}
