/*
 * Shows a coach hint: a FrameLayout that inflates a text view and an arrow, positions the arrow
 * horizontally from XML or from calls, and slides and fades itself in and out. animateVisibility
 * keeps the running ViewPropertyAnimator so cancelAnimation can stop it, and a hint shown with
 * autoHide starts its own hide when the show ends.
 */
package com.by.butter.camera.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R
import com.by.butter.camera.util.animation.AnimatorListeners
import app.util.getDimensionPixelSize
import kotlin.jvm.JvmOverloads

class CoachTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
        FrameLayout(context, attrs) {
    @BindView(R.id.coach_arrow)
    internal lateinit var arrow: View
    @BindView(R.id.coach_text_view)
    internal lateinit var textView: TextView
    private var animator: ViewPropertyAnimator? = null
    var text: String? = null
        set(value) {
            // Null, empty or unchanged text is ignored, so this setter never clears the shown
            // text.
            if (field == value || value.isNullOrEmpty()) return
            field = value
            textView.text = field
        }
    private var arrowSize: Int = 0
    private var animationTranslationY: Int = 0

    init {
        LayoutInflater.from(context).inflate(R.layout.coach_text_view, this, true)
        ButterKnife.bind(this, this)

        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            text = getString(0)
            recycle()
        }

        context.obtainStyledAttributes(attrs, R.styleable.CoachTextView).apply {
            val arrowLeftPercent = getFloat(R.styleable.CoachTextView_arrowLeftPercentage, -1f)
            val arrowLeftPixel = getDimensionPixelSize(R.styleable.CoachTextView_arrowLeftMargin, -1)

            // A percentage of zero or more wins over a pixel margin; the -1 defaults mean the
            // attribute was not given.
            when {
                arrowLeftPercent >= 0f -> setArrowLeftPercentage(arrowLeftPercent)
                arrowLeftPixel >= 0 -> setArrowLeftMargin(arrowLeftPixel)
            }
            recycle()
        }

        arrowSize = context.getDimensionPixelSize(R.dimen.coach_arrow_size)
        animationTranslationY = context.getDimensionPixelSize(R.dimen.coach_animation_translation_y)
    }

    fun cancelAnimation() {
        animator?.cancel()
        animator = null
    }

    fun setArrowLeftMargin(margin: Int) {
        // Posted, so it runs after layout and after init has set arrowSize, which is read below
        // these calls in init; the arrow is centred on margin, e.g. margin 100 and arrowSize 20
        // give translationX 90.
        arrow.post {
            arrow.translationX = (margin - arrowSize / 2).toFloat()
        }
    }

    fun setArrowLeftPercentage(percentage: Float) {
        arrow.post {
            // Uses this view's width once laid out and truncates to whole pixels; e.g. 0.25 of 400
            // with arrowSize 20 gives 90.
            arrow.translationX = (percentage * width - arrowSize / 2).toFloat().toInt()
                    .toFloat()
        }
    }

    @JvmOverloads
    fun animateVisibility(visible: Boolean, immediate: Boolean, autoHide: Boolean = true) {
        // translationYBy moves relative to the current offset, so a show followed by a hide
        // returns the view to where it started.
        val translation = if (visible) animationTranslationY else -animationTranslationY
        val duration = resources.getInteger(R.integer.default_anim_duration)
        // Only a non-immediate hide waits, which is how an auto-hide keeps the hint on screen for
        // the coach delay.
        val startDelay = if (!visible && !immediate) {
            resources.getInteger(R.integer.default_anim_duration_coach)
        } else {
            0
        }

        animator = animate()
                .translationYBy(translation.toFloat())
                .alpha((if (visible) 1f else 0f))
                .setDuration(duration.toLong())
                .setListener(object : AnimatorListeners.AnimatorEndListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The hide call passes visible false, so it does not chain another hide.
                        if (visible && autoHide) {
                            animateVisibility(false, false)
                        }
                    }
                })
                .setStartDelay(startDelay.toLong())
        animator?.start()
    }
}
