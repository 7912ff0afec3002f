/*
 * Displays a coach hint, a text bubble with a pointing arrow inflated from coach_text_view, whose
 * arrow can be slid sideways and which fades and slides in and out. The init block inflates and
 * binds the children first, so the text setter and arrow methods have views to touch. Arrow
 * placement is posted so that it uses the laid-out width. animateVisibility keeps the running
 * animator in a field so that cancelAnimation can stop it.
 */
package com.by.butter.camera.snapshot.widget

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

class CoachTextView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    @BindView(R.id.coach_text_view)
    internal lateinit var textView: TextView
    @BindView(R.id.coach_arrow)
    internal lateinit var arrow: View

    private var arrowWidth: Int = 0
    private var arrowTranslationY: Int = 0
    private var animator: ViewPropertyAnimator? = null

    /**
     * Null, empty or unchanged values are ignored, so the last non-empty text stays shown.
     */
    var text: String? = null
        set(value) {
            if (field != value) {
                if (value.isNullOrEmpty()) {
                    return
                }
                field = value
                textView.text = field
            }
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.coach_text_view, this, true)
        ButterKnife.bind(this, this)

        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        text = a.getString(0)
        a.recycle()

        val b = context.obtainStyledAttributes(attrs, R.styleable.CoachTextView)
        // Both default to -1, meaning unset; a percentage wins over a margin when both are given.
        val percentage = b.getFloat(R.styleable.CoachTextView_arrowLeftPercentage, -1f)
        val margin = b.getDimensionPixelSize(R.styleable.CoachTextView_arrowLeftMargin, -1)
        if (percentage >= 0) {
            setArrowLeftPercentage(percentage)
        } else if (margin >= 0) {
            setArrowLeftMargin(margin)
        }
        b.recycle()

        arrowWidth = resources.getDimensionPixelSize(R.dimen.coach_arrow_size)
        arrowTranslationY = resources.getDimensionPixelSize(R.dimen.coach_animation_translation_y)
    }

    /**
     * Centres the arrow at margin pixels from the left edge: a margin of 100 with a 24 px arrow
     * gives translationX 88. Posting defers this until arrowWidth, which is set at the end of
     * init, holds its value.
     */
    fun setArrowLeftMargin(margin: Int) {
        arrow.post {
            arrow.translationX = (margin - arrowWidth / 2).toFloat()
        }
    }

    fun setArrowLeftPercentage(percentage: Float) {
        arrow.post {
            // percentage is a fraction of this view's width: 0.5 of 400 px with a 24 px arrow
            // gives 188.
            arrow.translationX = (percentage * width - arrowWidth / 2).toInt().toFloat()
        }
    }

    fun cancelAnimation() {
        animator?.cancel()
        animator = null
    }

    @JvmOverloads
    fun animateVisibility(visible: Boolean, skipDelay: Boolean, withTranslation: Boolean = true) {
        // translationYBy is relative, so a show moves down and the matching hide moves back up by
        // the same amount.
        val translation = if (visible) arrowTranslationY else -arrowTranslationY
        val duration = resources.getInteger(R.integer.default_anim_duration)
        // Hiding waits for the coach delay unless skipDelay is set; showing starts at once.
        val startDelay = if (visible || skipDelay) 0 else resources.getInteger(R.integer.default_anim_duration_coach)
        animator = animate().translationYBy(translation.toFloat())
            .alpha(if (visible) 1f else 0f)
            .setDuration(duration.toLong())
            .setListener(object : AnimatorListeners.AnimatorEndListener() {
                override fun onAnimationEnd(animation: Animator) {
                    // A show with translation schedules its own delayed hide; that hide passes
                    // visible as false, so the chain stops there.
                    if (visible && withTranslation) {
                        animateVisibility(false, false)
                    }
                }
            })
            .setStartDelay(startDelay.toLong())
        animator?.start()
    }
}
