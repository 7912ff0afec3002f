package app.canvas

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.animation.DecelerateInterpolator

/**
 * Manages pinch-to-zoom and pan for a canvas view using a 2D affine [Matrix].
 *
 * Usage:
 *  1. Call [handleTouch] from `onTouchEvent` and [handleTouchEnd] on
 *     CANCEL/UP events to feed gestures into the detector.
 *  2. Wrap canvas drawing in [drawWithMatrix] so output is transformed.
 *  3. Call [mapTouchPoint] to convert screen coords into canvas coords.
 *  4. Read [activeRect] for the current zoomed viewport.
 */
class ZoomController(
    context: Context,
) : ScaleGestureDetector.OnScaleGestureListener {
    private val detector = ScaleGestureDetector(context, this)

    /** 2D affine matrix mapping content coordinates to screen coordinates. */
    val matrix = Matrix()

    /** Matrix that maps screen-space touch points back to canvas-space. */
    val inverseMatrix = Matrix()

    /** Current zoom viewport — the section of canvas currently visible. */
    private val viewport = RectF()

    /** Target viewport shown during a pinch gesture before snap animation. */
    private val pendingViewport = RectF()

    /** Result of the last [clampViewport] call used during [startSnapAnimation]. */
    private val clampedRect = RectF()

    val contentRect = RectF()

    /**
     * STATE_IDLE, STATE_SCALING or STATE_ANIMATING. It decides which rect activeRect returns.
     */
    private var state = STATE_IDLE

    private var startSpan = 0f
    private var startFocusX = 0f
    private var startFocusY = 0f

    private var animator: Animator? = null

    private var pinching = false

    private val touchPoint = FloatArray(2)

    var onViewportChanged: (() -> Unit)? = null

    /** The rect to use when mapping touch-to-canvas coordinates. */
    val activeRect: RectF
        get() = when (state) {
            STATE_IDLE -> viewport
            STATE_SCALING -> pendingViewport
            else -> viewport
        }

    /**
     * Copies [pendingViewport] into [clampedRect], limits its width to between
     * that of the [contentRect] and [maxZoom] times it, and moves it so it
     * covers the content bounds.
     * @return True if the rect was adjusted.
     */
    private fun clampViewport(): Boolean {
        // Works on a copy, so pendingViewport stays the start point for startSnapAnimation.
        clampedRect.set(pendingViewport)

        // A viewport no wider than the content snaps back to exactly the content rect, so it
        // cannot shrink below 1x.
        if (clampedRect.width() <= contentRect.width()) {
            clampedRect.set(contentRect)
        } else if (clampedRect.width() > contentRect.width() * maxZoom) {
            // Shrinks the rect about the content centre while keeping its relative offset. For
            // example, with content 0..1000, maxZoom 5 and a rect from -2000 that is 6000 wide:
            // maxW is 5000, and newX = 500 - 2500*5000/6000 ≈ -1583.
            val cx = contentRect.centerX()
            val cy = contentRect.centerY()
            val maxW = contentRect.width() * maxZoom
            val maxH = contentRect.height() * maxZoom
            val newX = cx - (cx - clampedRect.left) * maxW / clampedRect.width()
            val newY = cy - (cy - clampedRect.top) * maxH / clampedRect.height()
            clampedRect.set(newX, newY, newX + maxW, newY + maxH)
        }

        var dx = 0f
        var dy = 0f
        // Shifts the rect so it always covers the content. Its left edge may not be right of the
        // content's left edge, and its right edge may not be left of the content's right edge. The
        // same holds vertically.
        if (clampedRect.left > contentRect.left) dx = contentRect.left - clampedRect.left
        else if (clampedRect.right < contentRect.right) dx = contentRect.right - clampedRect.right
        if (clampedRect.top > contentRect.top) dy = contentRect.top - clampedRect.top
        else if (clampedRect.bottom < contentRect.bottom) dy = contentRect.bottom - clampedRect.bottom
        clampedRect.offset(dx, dy)

        // RectF equality compares the four coordinates, so any clamping or shift returns true.
        return clampedRect != pendingViewport
    }

    private fun updateMatrix() {
        // Scale is viewport width over content width. For example, a 2000-wide viewport over 1000
        // of content gives 2.
        val scale = activeRect.width() / contentRect.width()
        val tx = activeRect.left - contentRect.left
        val ty = activeRect.top - contentRect.top
        matrix.reset()
        matrix.setScale(scale, scale)
        matrix.postTranslate(tx, ty)
        // The inverse is refreshed on every change so mapTouchPoint always matches the drawn
        // transform.
        matrix.invert(inverseMatrix)
        onViewportChanged?.invoke()
    }

    private fun startSnapAnimation() {
        // Interpolates linearly in t (decelerated) from the pinch result to the clamped rect over
        // 300 ms.
        val anim = ValueAnimator.ofFloat(0f, 1f).setDuration(300)
        anim.interpolator = DecelerateInterpolator()
        anim.addUpdateListener { a ->
            val t = a.animatedValue as Float
            viewport.set(
                pendingViewport.left * (1 - t) + clampedRect.left * t,
                pendingViewport.top * (1 - t) + clampedRect.top * t,
                pendingViewport.right * (1 - t) + clampedRect.right * t,
                pendingViewport.bottom * (1 - t) + clampedRect.bottom * t,
            )
            updateMatrix()
        }
        anim.addListener(object : Animator.AnimatorListener {
            // A cancel is still followed by onAnimationEnd. The flag keeps that end callback from
            // overwriting the STATE_SCALING that onScaleBegin sets after cancelling.
            var cancelled = false

            override fun onAnimationStart(animation: Animator) {
                cancelled = false
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) state = STATE_IDLE
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationRepeat(animation: Animator) { }
        })
        anim.start()
        animator = anim
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Each event is computed from the committed viewport and the gesture's start values rather
        // than being accumulated. For example, a span going from 100 to 200 doubles the viewport
        // about the start focus, then shifts it by the focus drift.
        val scale = detector.currentSpan / startSpan
        val dx = detector.focusX - startFocusX
        val dy = detector.focusY - startFocusY
        val scaledLeft = (viewport.left - startFocusX) * scale + startFocusX
        val scaledTop = (viewport.top - startFocusY) * scale + startFocusY
        val scaledRight = (viewport.right - startFocusX) * scale + startFocusX
        val scaledBottom = (viewport.bottom - startFocusY) * scale + startFocusY
        // This is RectF.set(left, top, right, bottom) in indexed-operator form.
        pendingViewport[scaledLeft + dx, scaledTop + dy, scaledRight + dx] = scaledBottom + dy
        updateMatrix()
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        when (state) {
            STATE_ANIMATING -> {
                // Stops a running snap mid-way. viewport keeps the last interpolated rect, which
                // the new pinch scales from.
                animator?.cancel()
                animator = null
            }

            STATE_SCALING -> {
                // Do nothing
            }

            else -> { /* Do nothing */ }
        }
        // The baseline for onScale. A new gesture always restarts from the current span and focus.
        startSpan = detector.currentSpan
        startFocusX = detector.focusX
        startFocusY = detector.focusY
        state = STATE_SCALING
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        // Animates only when clamping changed the rect. Otherwise the pinch result is committed
        // directly.
        if (clampViewport()) {
            startSnapAnimation()
            state = STATE_ANIMATING
        } else {
            viewport.set(pendingViewport)
            state = STATE_IDLE
        }
    }

    /** Resets the matrix to identity and returns to idle state. */
    fun reset() {
        matrix.reset()
        inverseMatrix.reset()
        state = STATE_IDLE
        // In STATE_IDLE activeRect is viewport, so this resets the viewport to the content rect.
        activeRect.set(contentRect)
    }

    /** Defines the natural canvas rect and syncs all viewport rects to it. */
    fun setContentRect(rect: RectF) {
        contentRect.set(rect)
        viewport.set(rect)
        // Syncs pendingViewport too, so a clamp before any pinch compares against the new content.
        pendingViewport.set(contentRect)
    }

    /** Convenience: set content rect from width/height floats. */
    fun setContentSize(w: Float, h: Float) {
        setContentRect(RectF(0f, 0f, w, h))
    }

    /**
     * Applies the zoom matrix, runs [block] on the canvas, then restores it.
     */
    fun drawWithMatrix(canvas: Canvas, block: (Canvas) -> Unit) {
        val save = canvas.save()
        canvas.setMatrix(matrix)
        block(canvas)
        // Restores to the saved count, so the matrix never leaks into drawing after the block.
        canvas.restoreToCount(save)
    }

    /**
     * Converts [event] screen coordinates to canvas coordinates
     * using the inverse of [matrix].
     */
    fun mapTouchPoint(event: MotionEvent): Pair<Float, Float> {
        touchPoint[0] = event.x
        touchPoint[1] = event.y
        // mapPoints overwrites the shared array in place. The returned Pair holds the values, not
        // the array.
        inverseMatrix.mapPoints(touchPoint)
        return touchPoint[0] to touchPoint[1]
    }

    /** Feeds [event] into the scale gesture detector and tracks pinch state. */
    fun handleTouch(event: MotionEvent) {
        detector.onTouchEvent(event)
        // Only ever set true here. handleTouchEnd clears it.
        if (detector.isInProgress) pinching = true
    }

    /** Clears the pinching flag on CANCEL or UP when only a single
     *  pointer is left. */
    fun handleTouchEnd(event: MotionEvent) {
        val action = event.actionMasked
        if ((action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) &&
            event.pointerCount == 1
        ) {
            pinching = false
        }
    }

    /** True while a pinch gesture is active or a snap animation is running. */
    val isBusy: Boolean get() = pinching || state != STATE_IDLE

    companion object {
        const val STATE_IDLE = 0
        const val STATE_SCALING = 1
        const val STATE_ANIMATING = 2
        /**
         * Caps the viewport width at 5 times the content width.
         */
        private var maxZoom = 5
    }
}
