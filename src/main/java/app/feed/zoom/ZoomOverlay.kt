/*
 * Full-screen FrameLayout that shows one lifted view above a black backdrop. Scale, scroll and
 * fling callbacks change the target's scale, translation and pivot. The backdrop's alpha follows
 * the scale. onRelease animates the target and backdrop back to rest over 500 ms, then hides the
 * overlay and calls onAnimationEnd so the owner can return the view. The overlay consumes every
 * touch and blocks its children while animating.
 */
package app.feed.zoom

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ui.anim.ElasticInterpolator
import timber.log.Timber

/**
 * Overlay to show zoomed view above everything else
 */
class ZoomOverlay(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), TransformListener {

    private var target: View? = null
    /**
     * True from attachView until the release animation ends; blocks a second attach meanwhile.
     */
    private var active = false
    /**
     * True during the release animation; touches to children are intercepted and repeated releases
     * ignored.
     */
    private var animating = false
    private var backdrop: View

    var onAnimationEnd: (()->Unit)? =null


    var onAnimationStart: (()->Unit)?= null

    init {
        backdrop = View(context, null)
        backdrop.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        backdrop.setBackgroundColor(Color.BLACK)
        backdrop.alpha = 0f
        this.addView(backdrop)
        // Lets the scaled target draw beyond its own bounds.
        clipChildren = false
        clipToPadding = false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Consumes every touch so nothing beneath the overlay reacts while it is shown.
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // While the release animation runs, children get no touch events.
        return if (animating) {
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    /**
     * Attach view part of zoom overlay.
     */
    fun attachView(view: View, topMargin: Int) {
        if (active) {
            // Only one view can be zoomed at a time.
            return
        }
        active = true
        target = view
        addView(view)
        // The target gets its own current size, and the top margin places it at its former screen
        // y.
        val params = FrameLayout.LayoutParams(view.width, view.height)
        params.topMargin = topMargin
        view.layoutParams = params

        view.translationY = 0f
        view.translationX = 0f
        view.scaleX = 1f
        view.scaleY = 1f

        visibility = View.VISIBLE
    }

    fun detachView(view: View) {
        // The cast relies on attachView having set FrameLayout (margin) params; the margin is
        // zeroed before the view goes back.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = 0
        view.layoutParams = params
        removeView(view)
    }

    /*
     * Transforms
     */

    override fun onScale(scale: Float) {
        target?.apply {
            // The factor is relative: scaleX 1.0 and scale 1.2 give 1.2, and a later 1.2 gives
            // 1.44.
            val expectedScale = scaleX * scale
            // A step that would go below MIN_SCALE is rejected whole, not clamped.
            if (expectedScale < MIN_SCALE) return

            scaleX = expectedScale
            scaleY = expectedScale
            // Linear from 0 at MIN_SCALE to 0.7 at MAX_SCALE and capped above. For scale 1.0: 1 -
            // 0.35/1.05 ≈ 0.667, times 0.7 ≈ 0.47. Scale 2.0 gives 0.7.
            val backdropAlpha = Math.min(1f, 1 - (MAX_SCALE - expectedScale) / (MAX_SCALE - MIN_SCALE)) * 0.7f

            backdrop.alpha = backdropAlpha
        }
    }

    override fun onScroll(distanceX: Float, distanceY: Float) {
        target?.apply {
            // The distance is subtracted, so a positive distanceX moves the target left and a
            // positive distanceY moves it up.
            translationX -= distanceX
            translationY -= distanceY
        }
    }

    override fun onFling(pivotX: Float, pivotY: Float) {
        // Only the pivot changes; later scale steps grow around it, and on an already scaled view
        // the drawn position shifts.
        target?.pivotX = pivotX
        target?.pivotY = pivotY
        Timber.d("update pivot: " + pivotX + ", " + pivotY)
    }

    override fun onRelease() {
        // Runs only while the overlay is visible and not already returning.
        if (visibility == View.VISIBLE && !animating) {
            target?.apply {
                // Starting values are captured once; the animation moves from them toward scale 1,
                // no offset and a clear backdrop.
                val oAlpha = backdrop.alpha
                val oScale = scaleX
                val oX = translationX
                val oY = translationY

                // percent runs from 1 to 0. With oScale 1.5 and oX 100, at percent 0.5 the scale
                // is 1.25 and translationX is 50.
                val animator = ValueAnimator.ofFloat(1f, 0f)
                animator.addUpdateListener { valueAnimator ->
                    val percent = valueAnimator.animatedValue as Float

                    backdrop.alpha = oAlpha * percent
                    scaleX = 1f + (oScale - 1f) * percent
                    scaleY = 1f + (oScale - 1f) * percent

                    translationX = oX * percent
                    translationY = oY * percent
                }
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {
                        animating = true
                        this@ZoomOverlay.onAnimationStart?.invoke()
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        // Hidden and marked inactive so a later attachView is accepted;
                        // OverlayManager then reattaches the view elsewhere.
                        this@ZoomOverlay.visibility = View.GONE
                        active = false
                        animating = false
                        this@ZoomOverlay.onAnimationEnd?.invoke()
                    }

                    override fun onAnimationCancel(animation: Animator?) {

                    }

                    override fun onAnimationRepeat(animation: Animator?) {

                    }
                })
                animator.interpolator = ElasticInterpolator()
                animator.duration = 500
                animator.start()
            }
        }
    }

    companion object {
        /**
         * MIN_SCALE is the lowest allowed scale; MAX_SCALE only sets where the backdrop reaches
         * full dimming, not a scale limit.
         */
        private const val MIN_SCALE = 0.3f
        private const val MAX_SCALE = 1.35f
    }
}
