package com.by.butter.camera.gallery.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.ui.delegate.BooleanButtonProperty
import app.ui.delegate.IntButtonProperty

/**
 * A camera shutter button.
 * Use [setExpanded] or [setExpandedWithCallback] to switch between two expansion states.
 * Use [supportLongPress] to enable or disable long press detection.
 */
class CameraButton(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet), View.OnTouchListener {

    /**
     * Receives the gestures detected in onTouch; while it is null, clicks and long presses are
     * detected but reported nowhere.
     */
    var gestureListener: GestureListener? = null


    /**
     * onClick fires for a release within touchSlop and under CLICK_TIMEOUT. onLongPress fires once
     * LONG_PRESS_TIMEOUT passes on a held press. onLongPressEnd fires on release or cancel after a
     * long press.
     */
    interface GestureListener {
        fun onClick()
        fun onLongPress()
        fun onLongPressEnd()
    }


    /**
     * Expanded state. The progress arc is only drawn while expanded.
     */
    private var expanded = false

    /**
     * True from the animator's start until its end or cancel; setExpanded changes state without
     * touching this flag.
     */
    private var animating = false

    /**
     * Fraction of the arc to draw, turned into whole degrees in onDraw; for example 0.5 gives a
     * 180 degree arc. It is drawn only while expanded and above zero.
     */
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * At most one expand animation runs; animateExpand and setExpanded cancel this one before
     * changing state.
     */
    private var animator: ValueAnimator? = null

    /**
     * Value of expanding state. When [expandFraction] is 0, state is collapsed; and when [expandFraction] is
     * 1, state is expanded. Otherwise the button will be in expanding state or collapsing state.
     */
    private var expandFraction = 0f

    /**
     * Zero means no press is in progress; onTouch and cancelPress reset it to zero when a press
     * finishes.
     */
    private var touchDownTime = 0L
    private val uiStatusDelegate: IntButtonProperty = IntButtonProperty(STATUS_NORMAL)

    /**
     * Any value other than STATUS_NORMAL makes onTouch end the current press and refuse touches.
     * STATUS_LOCKED also stops onDraw from recoloring the fill.
     */
    @UiStatus
    var uiStatus by uiStatusDelegate

    private val compactModeDelegate: BooleanButtonProperty = BooleanButtonProperty(false)
    /**
     * In onDraw, compact mode pulls the ring in by another half stroke and keeps the fill from
     * switching to the dark color; initPaints also reads it for ring style and color.
     */
    var compactMode by compactModeDelegate

    private val themeColorDelegate: IntButtonProperty = IntButtonProperty(DEFAULT_THEME_COLOR)

    var themeColor by themeColorDelegate

    private val themeColorDarkDelegate: IntButtonProperty = IntButtonProperty(DEFAULT_THEME_COLOR_DARK)

    var themeColorDark by themeColorDarkDelegate


    /**
     * Checked only on ACTION_DOWN, so turning it off mid-press does not remove a long press
     * already posted.
     */
    var supportLongPress = true

    /** Rect for drawing arc */
    private val arcRect = RectF()
    /** Paint for drawing center button */
    private val fillPaint = Paint()
    /** Paint for drawing ring */
    private val ringPaint = Paint()
    /** Paint for drawing progress arc */
    private val progressPaint = Paint()

    /** Distance a touch may move and still count as a click. */
    private val touchSlop: Int

    /** Down x coordinate */
    private var downX = 0f

    /** Down y coordinate */
    private var downY = 0f

    /** In which state current gesture is in */
    private var pressState = STATE_IDLE

    /**
     * Posted on ACTION_DOWN and removed on release or cancel; it moves only from idle to
     * long-pressed, so onLongPress fires at most once per press.
     */
    private val longPressRunnable = Runnable {
        if (pressState == STATE_IDLE) {
            pressState = STATE_LONG_PRESSED

            gestureListener?.onLongPress()
        }
    }


    /**
     * Both coordinates start as NaN, the same "no press" value that release and cancel restore.
     */
    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop

        initPaints()
        setOnTouchListener(this)

        this.downX = Float.NaN
        this.downY = Float.NaN
        this.pressState = STATE_IDLE
    }


    /**
     * Every animation frame goes through here, so each change of expandFraction is followed by a
     * redraw.
     */
    private fun setExpandAnimateFraction(factor: Float) {
        expandFraction = factor
        invalidate()
    }

    /**
     * The button is drawn in a square the size of the shorter side, with its center at half that
     * side on both axes.
     */
    override fun onDraw(canvas: Canvas) {
        val width = Math.min(width, height)
        if (width <= 0) {
            return
        }

        // The fill shrinks as the button expands; with width 200 it goes from 0.55*100 = 55 to 55
        // - 25 = 30.
        val outerRadius = OUTER_RADIUS_RATIO * width / 2 + -0.25f * width * expandFraction / 2.0f

        // The stroke grows from 3% to 10% of the half side; with width 200 that is 3 to 10 pixels.
        val strokeFraction = MIN_STROKE_FRACTION + 0.07f * expandFraction
        val strokeWidth = strokeFraction * width / 2

        // The ring grows as the button expands; with width 200, collapsed gives 62 - 1.5 = 60.5
        // and expanded gives 62 + 38 - 5 = 95.
        var innerRadius = INNER_RADIUS_RATIO * width / 2 +
                0.38f * width * expandFraction / 2.0f - strokeWidth / 2

        if (compactMode) {
            innerRadius -= strokeWidth / 2
        }

        ringPaint.strokeWidth = strokeWidth

        // Draw the ring first and then the center fill on top of it.
        val center = width.toFloat() / 2.0f
        // Setting a color also overwrites the paint's alpha, so the alpha chosen in initPaints is
        // saved and restored. The dark color is used only when fully expanded and not compact.
        if (uiStatus != STATUS_LOCKED) {
            val fillAlpha = fillPaint.alpha
            if (expanded && expandFraction == 1.0f && !compactMode) {
                fillPaint.color = themeColorDark
            } else {
                fillPaint.color = themeColor
            }
            fillPaint.alpha = fillAlpha
        }
        canvas.drawCircle(center, center, innerRadius, ringPaint)
        canvas.drawCircle(center, center, outerRadius, fillPaint)

        // The arc's box is inset by half a stroke so the stroke stays inside the square. It starts
        // at the top (-90 degrees) and sweeps clockwise.
        if (progress > 0f && expanded) {
            progressPaint.strokeWidth = strokeWidth
            arcRect.set(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2, width - strokeWidth / 2)
            canvas.drawArc(arcRect, -90.0f, (360 * progress).toInt().toFloat(), false, progressPaint)
        }
    }

    /**
     * Detects clicks and long presses and reports them to [gestureListener].
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Asking the parent not to intercept on every event keeps a scrolling container from
        // taking over a long hold.
        val parent = getParent()
        parent?.requestDisallowInterceptTouchEvent(true)
        // Returning false here rejects the gesture, and any long press already reported still gets
        // its onLongPressEnd.
        if (uiStatus != STATUS_NORMAL) {
            cancelPress()
            return false
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // A repeated DOWN keeps the first press time, so the click timeout is measured
                // from the start of the press.
                if (touchDownTime == 0L)
                    touchDownTime = event.eventTime
                if (supportLongPress) {
                    postDelayed(longPressRunnable, LONG_PRESS_TIMEOUT)
                }
            }
            MotionEvent.ACTION_UP -> {
                val deltaX = Math.abs(event.x - downX)
                val deltaY = Math.abs(event.y - downY)
                // This local shadows the field and holds the press duration; the field itself is
                // cleared through this.touchDownTime below.
                val touchDownTime = event.eventTime - touchDownTime
                removeCallbacks(longPressRunnable)
                // The click test comes first; the end of a long press is reported only when this
                // test fails.
                if (deltaX < touchSlop && deltaY < touchSlop && touchDownTime < CLICK_TIMEOUT) {
                    gestureListener?.onClick()
                } else if (pressState == STATE_LONG_PRESSED) {
                    // STATE_LONG_RELEASED lasts only while the listener runs, after which the
                    // button is idle again.
                    pressState = STATE_LONG_RELEASED
                    gestureListener?.onLongPressEnd()
                    pressState = STATE_IDLE
                }
                downX = Float.NaN
                downY = Float.NaN
                this.touchDownTime = 0L
            }
            MotionEvent.ACTION_CANCEL -> cancelPress()
        }

        // Consuming the DOWN is what makes later MOVE, UP and CANCEL events arrive here.
        return true
    }

    /**
     * Shared by ACTION_CANCEL and rejected touches. It drops a pending long press, closes one that
     * has started, and clears the press data.
     */
    private fun cancelPress() {
        removeCallbacks(longPressRunnable)
        if (pressState == STATE_LONG_PRESSED) {
            pressState = STATE_LONG_RELEASED
            gestureListener?.onLongPressEnd()
            pressState = STATE_IDLE
        }
        downX = Float.NaN
        downY = Float.NaN
        touchDownTime = 0L
    }

    fun isAnimating() = animating

    /**
     * Get expanded state of current view.
     *
     * @return Whether current state is expanded.
     */
    fun isExpanded(): Boolean {
        return expanded
    }

    /**
     * Status and mode are baked into the paints here, so they change only when this runs. Alpha 51
     * is 20% of 255.
     */
    fun initPaints() {
        fillPaint.color = if (uiStatus == STATUS_LOCKED) Color.TRANSPARENT else themeColor
        fillPaint.style = Paint.Style.FILL
        fillPaint.isAntiAlias = true
        fillPaint.alpha = when (uiStatus) {
            STATUS_NORMAL -> 255
            STATUS_ACTIVE -> 51
            STATUS_LOCKED -> 0
            else -> 255
        }

        ringPaint.color = if (compactMode) COMPACT_RING_COLOR else RING_COLOR
        ringPaint.style = if (compactMode) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        ringPaint.isAntiAlias = true
        ringPaint.alpha = if (uiStatus == STATUS_ACTIVE) 51 else 255

        progressPaint.color = if (compactMode) themeColor else themeColorDark
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.isAntiAlias = true
    }

    /**
     * Only scales and moves the whole view; the compactMode field and the drawing inside are left
     * alone.
     */
    fun animateCompactMode(compact: Boolean, baseTranslationY: Float) {
        animate()
                .scaleX(if (compact) COMPACT_SCALE else 1.0f)
                .scaleY(if (compact) COMPACT_SCALE else 1.0f)
                .translationY(if (compact) baseTranslationY else 0.0f)
                .start()
    }


    /**
     * This jumps straight to the final fraction without animating. A running animator is
     * cancelled here.
     */
    fun setExpanded(expanded: Boolean) {
        // Asking for the current state returns early, so a running animation toward it is left
        // alone.
        if (this.expanded == expanded) {
            return
        }
        this.expanded = expanded
        animator?.cancel()
        setExpandAnimateFraction(if (expanded) 1.0f else 0.0f)
        invalidate()
    }

    /**
     * If already in the requested state, it returns at once and the callback never runs.
     */
    fun setExpandedWithCallback(expanded: Boolean, callback: (() -> Unit)? = null) {
        if (this.expanded == expanded) {
            return
        }
        this.expanded = expanded

        animateExpand(expanded, callback)
    }

    /**
     * The animation always starts from the opposite end, not from the current expandFraction, so
     * reversing halfway first jumps to that end.
     */
    private fun animateExpand(expanded: Boolean, callback: (() -> Unit)? = null) {
        this.expanded = expanded

        // Cancelling runs the old animator's listener, which invokes its callback and clears its
        // update listeners, because the field still points to it at that moment.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(if (expanded) 0.0f else 1.0f, if (expanded) 1.0f else 0.0f)

        animator?.duration = ANIMATION_DURATION
        animator?.addUpdateListener { animation ->
            setExpandAnimateFraction(animation.animatedValue as Float)
        }
        animator?.addListener(object : Animator.AnimatorListener {
            // ValueAnimator calls onAnimationEnd right after onAnimationCancel, so this flag keeps
            // the callback to a single call.
            private var callbackInvoked = false

            private fun invokeCallbackOnce() {
                if (!callbackInvoked) {
                    callbackInvoked = true
                    callback?.invoke()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                invokeCallbackOnce()
                animating = false
                animator?.removeAllUpdateListeners()
            }

            override fun onAnimationEnd(animation: Animator) {
                invokeCallbackOnce()
                animating = false
                animator?.removeAllUpdateListeners()
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {
                animating = true
            }
        })
        animator?.start()
    }


    companion object {
        /** Base stroke width of the ring, relative to the button size */
        const val MIN_STROKE_FRACTION = 0.03f

        const val INNER_STROKE_FRACTION = 0.1f

        const val OUTER_STROKE_FRACTION = 0.3f

        /** Duration of the expand animation */
        const val ANIMATION_DURATION = 300L

        const val COMPACT_INSET_FRACTION = 0.2f

        /** Theme color */
        const val DEFAULT_THEME_COLOR = -0x20E79

        /** Dark theme color */
        const val DEFAULT_THEME_COLOR_DARK = -0x44BDF

        /** Ring color */
        const val RING_COLOR = -0xA0A0B

        /** Ring color in compact mode */
        const val COMPACT_RING_COLOR = 0x70ffffff

        /** Initial press state */
        const val STATE_IDLE = 0xFFFFFFFF.toInt()

        /** Long press state */
        const val STATE_LONG_PRESSED = 0

        /** Long released state */
        const val STATE_LONG_RELEASED = 1

        /** UI status accepting touches */
        const val STATUS_NORMAL = 0

        /** Translucent UI status */
        const val STATUS_ACTIVE = 1

        /** UI status with a transparent center */
        const val STATUS_LOCKED = 2


        /**
         * Scale used by animateCompactMode, shrinking the view to 60%.
         */
        const val COMPACT_SCALE = 0.6f

        /**
         * Fill radius as a fraction of half the side when collapsed.
         */
        const val OUTER_RADIUS_RATIO = 0.55f

        /**
         * Ring radius as a fraction of half the side when collapsed, before the stroke is taken
         * off.
         */
        const val INNER_RADIUS_RATIO = 0.62f

        /**
         * Read once from the system default when the class loads.
         */
        @JvmField
        val LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout().toLong()

        /**
         * Twice the system tap timeout; a release later than this is not a click.
         */
        @JvmField
        val CLICK_TIMEOUT = ViewConfiguration.getTapTimeout() * 2L

        /**
         * Source retention means the annotation is gone from the compiled class.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class UiStatus
    }
}
