/*
 * Shows a floating preview of a newly taken photo. showPreview sets the image's aspect ratio and
 * bitmap, then, once layout has run, starts the view scaled down and offset and animates it to
 * full size above anchorRect, showing the title near the end. After a delay, hideRunnable fades
 * the view out, and the listener attached in init sets it to GONE when that fade ends. darkMode is
 * stored in the background view and also recolours the title.
 */
package com.by.butter.camera.gallery.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.by.butter.camera.util.animation.AnimatorListeners
import app.gesture.DarkModeAware
import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import com.by.butter.camera.R
import com.by.butter.camera.widget.styled.ButterDraweeView
import kotlin.jvm.JvmField

class PhotoTakenPreviewLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), DarkModeAware {
    @field:BindView(R.id.preview_image_view)
    lateinit var imageView: ButterDraweeView
    @field:BindView(R.id.preview_title)
    lateinit var titleView: TextView

    @field:BindView(R.id.preview_background)
    lateinit var previewBackgroundView: PhotoTakenPreviewBackgroundView

    /**
     * The getter reads the background view, so this layout keeps no dark-mode state of its own.
     */
    override var darkMode: Boolean
        get() = previewBackgroundView.darkMode
        set(darkMode) {
            titleView.setTextColor(if (darkMode) Color.WHITE else darkTextColor)
            previewBackgroundView.darkMode = darkMode
        }

    /**
     * Uses the view's shared ViewPropertyAnimator, so once hideListener is attached any animation
     * run through animate() ends by hiding the view.
     */
    private val hideRunnable = Runnable { this@PhotoTakenPreviewLayout.animate().alpha(0f).start() }
    /**
     * A plain field that ButterKnife writes directly; it is 0 until bind runs.
     */
    @JvmField
    @field:BindColor(R.color.gray)
    var darkTextColor: Int = 0
    private var animator: ValueAnimator? = null

    private val hideListener = object : AnimatorListeners.AnimatorEndListener() {
        override fun onAnimationEnd(animation: Animator?) {
            this@PhotoTakenPreviewLayout.visibility = View.GONE
        }
    }

    init {
        animate().setListener(hideListener)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)
    }

    fun showPreview(bitmap: Bitmap?, anchorRect: Rect, width: Int) {
        // A null bitmap leaves whatever preview state was already there.
        if (bitmap == null) return

        val lp = imageView.layoutParams as ConstraintLayout.LayoutParams
        // For example, a 3000x4000 bitmap gives "3000:4000", so the image view keeps the photo's
        // shape.
        lp.dimensionRatio = "${bitmap.width}:${bitmap.height}"
        imageView.layoutParams = lp
        imageView.hierarchy?.setImage(BitmapDrawable(context.resources, bitmap), 1f, true)

        visibility = View.VISIBLE
        // A previous fade leaves alpha at 0, so it is reset on each show.
        alpha = 1f
        titleView.alpha = 0f
        // Deferred until after layout, so the view's width and height are measured values and not
        // 0.
        post {
            pivotX = this@PhotoTakenPreviewLayout.width / 2f
            pivotY = this@PhotoTakenPreviewLayout.height / 2f
            // For example, a layout 400 wide with width 100 gives a factor of 0.25; with a height
            // of 600, scaledOffsetX = 0.25*200 - 200 = -150 and scaledOffsetY = 0.25*300 - 300 =
            // -225.
            val factor = width * 1f / this@PhotoTakenPreviewLayout.width
            scaleX = factor
            scaleY = factor
            val scaledOffsetX = scaleX * this@PhotoTakenPreviewLayout.width / 2f - this@PhotoTakenPreviewLayout.width / 2f
            val scaledOffsetY = scaleY * this@PhotoTakenPreviewLayout.height / 2f - this@PhotoTakenPreviewLayout.height / 2f
            val anchorX = anchorRect.centerX() - this@PhotoTakenPreviewLayout.width / 2f
            // This is the top of the anchor minus the full height, so the preview sits just above
            // the anchor. For example, top 1800 and height 600 give 1200.
            val anchorY = anchorRect.top - this@PhotoTakenPreviewLayout.height
            translationX = anchorX
            translationY = anchorY.toFloat()
            // Restarts the 2.2 s hide timer on every show, counted from this post, so a repeated
            // show gets its full display time.
            removeCallbacks(hideRunnable)
            postDelayed(hideRunnable, DISPLAY_DURATION_MS)
            // Cancels any animation still running from an earlier show so two animators don't
            // write scale and translation at once.
            animator?.cancel()
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = ANIMATION_DURATION_MS
                addUpdateListener {
                    val fraction = it.animatedFraction
                    scaleX = factor - (factor - 1f) * fraction
                    scaleY = factor - (factor - 1f) * fraction
                    translationX = scaledOffsetX - (scaledOffsetX - anchorX) * fraction
                    translationY = scaledOffsetY - (scaledOffsetY - anchorY) * fraction
                    // The title appears all at once, at about 160 ms into the 200 ms animation.
                    if (fraction >= 0.8 && titleView.alpha != 1f) {
                        titleView.alpha = 1f
                    }
                }
                start()
            }
        }
    }

    /**
     * Starts the same fade now instead of waiting for the timer, so the view still turns GONE only
     * after the fade ends.
     */
    fun hideImmediately() {
        hideRunnable.run()
    }

    companion object {
        private const val ANIMATION_DURATION_MS: Long = 200L
        private const val DISPLAY_DURATION_MS: Long = 2_200L
    }
}
