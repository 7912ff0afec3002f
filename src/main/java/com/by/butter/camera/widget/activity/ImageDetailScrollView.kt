/*
 * Scrolls a header view vertically inside this frame by setting its y directly; the header is
 * found by the id given in the scrollHeaderId attribute. Drags move the header from the y saved at
 * the down event, with half-speed resistance once it is out of range. Releasing starts a fling
 * bounded by getMinY and maxY. After a fling ends, computeScroll reports how much of the header is
 * visible if it implements ConcernedViewListener.
 */
package com.by.butter.camera.widget.activity

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.OverScroller
import com.by.butter.camera.util.Logger
import com.by.butter.camera.R
import com.by.butter.camera.util.ViewUtil
import app.util.use
import app.feed.ConcernedViewListener
import app.feed.zoom.OverlayManager
import kotlin.math.abs

/**
 * 显示大图内容及信息。
 */
class ImageDetailScrollView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    companion object {
        /**
         * Scale applied to drag movement while the header sits outside its scroll range.
         */
        const val DAMPING_FACTOR = 0.5f
    }

    interface ScrollTrackable : PositionedView {
        val scrolledX: Int
        val scrolledY: Int
        fun scrollBy(dx: Int, dy: Int)
        fun canScrollVertically(direction: Int): Boolean
    }

    interface PositionedView {
        var viewY: Float
        val viewMeasuredHeight: Int
    }

    private var touching = false
    private var lastTouchY = 0f
    /**
     * Header y at the down event; each move is added to it.
     */
    private var savedOverallScrollY = 0f
    private var pendingOffset = 0f
    private var maxY = 0
    private var headerId = 0
    /**
     * Last ratio sent to the header, so repeated values are not reported again.
     */
    private var overallScrollRatio = 0f

    /**
     * 上滑时的 Header。
     */
    private lateinit var headerView: View
    private val velocityTracker = VelocityTracker.obtain()
    private val scroller = OverScroller(context, DecelerateInterpolator())
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.ImageDetailScrollView)
        typeArray.use {
            headerId = typeArray.getResourceId(R.styleable.ImageDetailScrollView_scrollHeaderId, 0)
        }
    }

    /**
     * 计算已经滑动的像素。
     */
    private fun getOverallScrollY(): Float {
        // The header's y is the whole scroll state; no separate content offset is kept.
        return headerView.y
    }

    override fun computeScroll() {
        if (touching) {
            Logger.debug("computeScroll return for touching")
            return
        }

        // An idle scroller means the fling has ended, so the visibility ratio is refreshed instead
        // of moving the header.
        if (!scroller.computeScrollOffset()) {
            updateHeaderRatio()
            Logger.debug("computeScroll return for not computed")
            return
        }

        val currentY = scroller.currY
        val offset = if (currentY >= 0 && touching) currentY * DAMPING_FACTOR else currentY * 1f
        applyHeaderOffset(offset.toFloat())
        invalidate()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The header must be named in XML; without it, every later step would touch an
        // uninitialised headerView.
        if (headerId == 0) {
            throw IllegalArgumentException("Must specify id in xml")
        } else {
            headerView = findViewById<View>(headerId)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When disabled, every touch is taken here, so children receive none.
        if (!isEnabled) return true

        velocityTracker.addMovement(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                handleActionDown(ev)
            }

            MotionEvent.ACTION_MOVE -> {
                if (abs(lastTouchY - ev.y) > touchSlop) {
                    lastTouchY = ev.y
                    return true
                }
            }
        }
        return false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The header is measured with an unspecified height so it can be taller than the
        // container, which is what gives getMinY a negative range.
        headerView.measure(widthMeasureSpec, ViewUtil.UNSPECIFIED_SPEC)
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return true
        // 有蒙层时，不处理本滚动手势
        if (OverlayManager.isVisible) return false

        velocityTracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                var offset = event.y - lastTouchY + savedOverallScrollY
                // Out of range means the header y is above maxY or below getMinY. With minY -200,
                // an offset of -300 becomes (-300 + 200) * 0.5 - 200 = -250, and a positive offset
                // of 80 becomes 40.
                if (getOverallScrollY() !in getMinY().toFloat()..maxY.toFloat()) {
                    // 超出范围时按阻尼系数减缓滑动
                    Logger.info("overall scroll y not in range")
                    val damping = if (touching) DAMPING_FACTOR else 1f
                    if (offset < 0) {
                        offset = (offset - getMinY()) * damping + getMinY()
                    } else {
                        offset *= damping
                    }
                }
                applyHeaderOffset(offset)
            }

            MotionEvent.ACTION_UP -> {
                touching = false
                startFling()
                updateHeaderRatio()
            }
        }
        return true
    }

    /**
     * Resets the drag baseline and stops any running fling, so the finger takes over from the
     * current header position.
     */
    private fun handleActionDown(event: MotionEvent) {
        pendingOffset = 0f
        touching = true
        lastTouchY = event.y
        saveOverallScrollY()
        scroller.abortAnimation()
    }

    private fun saveOverallScrollY() {
        savedOverallScrollY = getOverallScrollY()
    }

    private fun startFling() {
        velocityTracker.computeCurrentVelocity(1000)
        val velocityY = velocityTracker.yVelocity
        val overallScrolledY = getOverallScrollY()
        Logger.info("fling in range, starting: ${overallScrolledY.toInt()}, min=${getMinY()}, max=$maxY")
        flingScroll(velocityY, overallScrolledY.toInt())
    }

    /**
     * 获取最小的滚动值。
     */
    private fun getMinY(): Int {
        // A header 1500 tall in a 1000-high container gives -500. A header no taller than the
        // container gives 0, so it cannot scroll up.
        val min = headerView.measuredHeight - measuredHeight
        return if (min < 0) return 0 else -min
    }

    private fun flingScroll(initialVelocity: Float, initialScrollY: Int) {
        // The last argument lets the fling overshoot a bound by up to 200 pixels before springing
        // back.
        scroller.fling(0, initialScrollY, 0, initialVelocity.toInt(), 0, 0, getMinY(), maxY, 0, 200)
        invalidate()
    }

    /**
     * Any y at or above minus the header height is kept as given; lower values are clamped so the
     * header goes at most just out of view.
     */
    private fun applyHeaderOffset(offset: Float) {
        when {
            offset >= 0f -> {
                headerView.y = offset
            }

            headerView.height + offset > 0f -> {
                // Header 部分可见
                headerView.y = offset
            }

            else -> {
                // 仅可滚动区域可见
                headerView.y = -headerView.height.toFloat()
            }
        }
    }

    private fun updateHeaderRatio() {
        if (headerView !is ConcernedViewListener) return
        val headerPos = intArrayOf(0, 0)
        headerView.getLocationOnScreen(headerPos)
        val containerPos = intArrayOf(0, 0)
        getLocationOnScreen(containerPos)
        // Header bottom relative to the container top, divided by the header height. A 400-high
        // header at y -100 relative to the container gives 300 / 400 = 0.75.
        val top = 1f * (headerPos[1] + headerView.height - containerPos[1])
        val ratio = top / headerView.height
        if (ratio != overallScrollRatio) {
            overallScrollRatio = ratio
            (headerView as ConcernedViewListener).updateProgress(true, ratio)
        }
    }
}
