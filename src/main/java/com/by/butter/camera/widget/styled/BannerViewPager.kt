package com.by.butter.camera.widget.styled

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import app.ui.pager.LoopViewPager

/**
 *
 * ViewPager
 *
 * 1. callback with the current data position when viewpager is tapped
 */

class BannerViewPager(context: Context, attrs: AttributeSet) : LoopViewPager(context, attrs), Runnable {
    /**
     * Function called when viewpager is tapped and as a single tap
     * with the param of the current data position in the viewpager
     *
     * @see LoopViewPager.getCurrentDataPosition
     */
    var onSingleTouch: ((Int) -> Unit)? = null

    /**
     * If currently scrolling by dragging
     */
    private var dragging = false

    /**
     * If currently auto scrolling
     */
    private var autoScrolling = false

    /**
     * If the view pager should be animated scrolling.
     */
    var scrollable = false
        set(value) {
            field = value
            if (field) {
                startAutoScroll()
            } else {
                stopAutoScroll()
            }
        }

    /**
     * The last touch point
     */
    private val lastTouchPoint = PointF()

    /**
     * Touch slop during scrolling
     */
    private val touchSlop: Int

    /**
     * Gesture detector that detects single taps
     */
    private val gestureDetector: GestureDetector

    companion object {
        /**
         * Interval time auto scrolling.
         */
        const val AUTO_SCROLL_INTERVAL = 6000
    }

    init {

        val conf = ViewConfiguration.get(context)
        touchSlop = conf.scaledTouchSlop

        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(ev: MotionEvent) = if (!dragging) {
                onSingleTouch?.invoke(currentDataPosition)
                true
            } else {
                false
            }
        })
    }

    /**
     * Start auto scrolling
     */
    private fun startAutoScroll() {
        if (autoScrolling || !scrollable) {
            return
        }
        removeCallbacks(this)
        postDelayed(this, AUTO_SCROLL_INTERVAL.toLong())
        autoScrolling = true
    }

    /**
     * Stop auto scrolling
     */
    private fun stopAutoScroll() {
        removeCallbacks(this)
        autoScrolling = false
    }

    /**
     * Tracks the dragging state and pauses auto scrolling while touched
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {

        gestureDetector.onTouchEvent(ev)

        val absX = Math.abs(ev.x - lastTouchPoint.x)
        val absY = Math.abs(ev.y - lastTouchPoint.y)

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Remember where the touch started
                lastTouchPoint.x = ev.x
                lastTouchPoint.y = ev.y
                if (autoScrolling) {
                    removeCallbacks(this)
                }
            }
            MotionEvent.ACTION_MOVE -> if (absY > touchSlop) {
                dragging = true
            } else if (absX > touchSlop) {
                dragging = true
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                if (autoScrolling) {
                    postDelayed(this, AUTO_SCROLL_INTERVAL.toLong())
                }
            }
        }

        return super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return true
    }

    /**
     * Update auto scrolling state when window focus changed.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        if (hasWindowFocus) {
            startAutoScroll()
        } else {
            stopAutoScroll()
        }
        super.onWindowFocusChanged(hasWindowFocus)
    }

    /**
     * Moves to the next page and schedules the next step while auto scrolling.
     */
    override fun run() {
        if (dataCount <= 1) {
            return
        }
        setCurrentItem(currentDataPosition + 1, true)
        if (scrollable && autoScrolling) {
            postDelayed(this, AUTO_SCROLL_INTERVAL.toLong())
        }
    }
}
