/*
 * Moves a header, a pager below it and a tracked RecyclerView together as one vertical scroll.
 * Their shared position is a signed offset, header.y minus the list's scrolledY. Drags and flings
 * both feed that offset into applyScrollOffset, which decides how much the header and pager slide
 * and how much the list scrolls. Once a fling ends, computeScroll reports how much of each
 * listening row is visible.
 */
package com.by.butter.camera.widget.activity

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import android.widget.OverScroller
import com.by.butter.camera.widget.TrackedRecyclerView
import app.feed.ConcernedViewListener
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 使头部视图、pager 与可滚动子视图联动滚动的容器。
 */
class ButterAlbumScrollView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    /**
     * 指定的可滚动子视图
     */
    var recyclerView: TrackedRecyclerView? = null

        set(value) {

            // Before the list is replaced, the outgoing rows are reset to zero progress so they do
            // not keep stale visibility.
            if (field != null)
                resetChildrenScroll(field!!)

            field = value

            notifyChildrenScrolled(field ?: return)
        }

    /**
     * 需要进行滑动处理的 pager
     */
    var pager: ViewPager? = null


    /**
     * 可滚动子视图的头部视图。
     */
    var header: View? = null

    /**
     * 记录下前头部视图的高度
     */
    private var headerHeight: Int = 0

    private var downY = 0f
    /**
     * True from a down event until the finger lifts; while it is set, computeScroll does nothing,
     * so a running fling cannot override the drag.
     */
    private var touching = false
    private var lastY = 0f
    /**
     * Combined offset captured at the down event; each move adds the drag distance to it.
     */
    private var startOffset = 0f
    private var scrollingDown = false

    private val velocityTracker: VelocityTracker = VelocityTracker.obtain()
    private val flinger = OverScroller(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * For each row implementing ConcernedViewListener, reports the fraction of its concerned view
     * that lies inside this container on screen. For example, a container spanning 100 to 1100 and
     * a 200-high item at 1000 give start 1000, end 1100 and progress 0.5. An item wholly outside
     * gives a negative span, which is clamped to 0.
     */
    private fun notifyChildrenScrolled(view: RecyclerView) {
        val count = view.childCount
        val containerLocation = intArrayOf(0, 0)
        getLocationOnScreen(containerLocation)
        val containerTop = containerLocation[1]
        val containerBottom = containerTop + height
        val childLocation = intArrayOf(0, 0)
        for (i in 0 until count) {
            val child = view.getChildAt(i) as? ConcernedViewListener ?: continue
            val itemView = child.getConcernedView()
            itemView.getLocationOnScreen(childLocation)
            val top = childLocation[1]
            val bottom = top + itemView.height
            val start = max(containerTop, top)
            val end = min(containerBottom, bottom)
            var progress = (end - start).toFloat() / itemView.height
            if (progress < 0) {
                progress = 0f
            }
            child.updateProgress(true, progress)
        }
    }

    /**
     * Reports scrollable whenever the header is away from y 0, and also when no header is set,
     * since null compares unequal to 0f.
     */
    override fun canScrollVertically(direction: Int): Boolean {
        return header ?. y != 0f
    }

    override fun computeScroll() {
        if (touching) return
        val pager = pager ?: return
        val recyclerView = recyclerView ?: return

        // While a fling runs, each frame applies the scroller value as the combined offset and
        // requests another frame. When idle, row progress is refreshed instead.
        if (flinger.computeScrollOffset()) {
            if (pager.y == 0f && !recyclerView.canScrollVertically(1)) {
                // 滑动到底时直接结束滑动效果。
                flinger.abortAnimation()
            }
            applyScrollOffset(flinger.currY.toFloat())
            invalidate()
        } else {
            notifyChildrenScrolled(recyclerView)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (recyclerView == null) return false
        velocityTracker.addMovement(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                handleActionDown(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                // Intercepts only after the drag passes the touch slop. lastY is reset at that
                // point so onTouchEvent measures from the moment of interception.
                if (abs(downY - ev.y) > touchSlop) {
                    lastY = ev.y
                    return true
                }
            }
        }
        return false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val header = header ?: return
        val pager = pager ?: return

        // The first non-zero measurement places the pager just below the header. Later height
        // changes shift the pager by the difference, so a header growing from 300 to 350 moves
        // pager.y down by 50.
        if (headerHeight == 0) {
            headerHeight = header.measuredHeight
            pager.y = headerHeight.toFloat()
        } else {
            val diff = header.measuredHeight - headerHeight
            if (diff != 0) {
                headerHeight = header.measuredHeight
                pager.y += diff
            }
        }
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val recyclerView = recyclerView ?: return false
        val header = header ?: return false
        velocityTracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                handleActionDown(event)
            }

            MotionEvent.ACTION_MOVE -> {
                // lastY is not updated during moves, so dy is the total drag since interception,
                // added to the offset saved at the down event.
                val dy = event.y - lastY
                scrollingDown = dy > 0
                applyScrollOffset(dy + startOffset)
                invalidate()
            }

            MotionEvent.ACTION_UP -> {
                touching = false
                velocityTracker.computeCurrentVelocity(1000)
                val velocityY = velocityTracker.yVelocity
                flinger.abortAnimation()
                // The fling starts from the current combined offset and is capped at 0, so it only
                // travels through the header-collapsing and list-scrolling range.
                flinger.fling(0, header.y.toInt() - recyclerView.scrolledY, 0, velocityY.toInt(), 0, 0, Int.MIN_VALUE, 0)
                invalidate()
            }
        }
        return true
    }

    private fun handleActionDown(event: MotionEvent) {
        val header = header ?: return
        val recyclerView = recyclerView ?: return
        touching = true
        lastY = event.y
        startOffset = header.y - recyclerView.scrolledY

        flinger.abortAnimation()
    }

    private fun applyScrollOffset(offset: Float) {
        val recyclerView = recyclerView ?: return
        val pager = pager ?: return
        val header = header ?: return

        // Example with headerHeight 300: an offset of -120 puts the header at -120 and the pager
        // at 180. An offset of -450 hides the header, pins the pager at 0 and scrolls the list
        // until its scrolledY is 150.
        if (offset >= 0) {
            // 顶部对齐
            if (recyclerView.scrolledY > 0) recyclerView.scrollBy(0, -recyclerView.scrolledY)
            header.y = 0f
            pager.y = headerHeight.toFloat()
        } else if (offset + headerHeight > 0) {
            // Header 部分可见
            if (recyclerView.scrolledY > 0) recyclerView.scrollBy(0, -recyclerView.scrolledY)
            pager.y = headerHeight + offset
            header.y = offset

            // Dragging down while the header is partly visible rewinds the list to its start and
            // clears the tracked scroll.
            if (scrollingDown && recyclerView.canScrollVertically(1)) {
                recyclerView.scrollBy(0, -recyclerView.computeVerticalScrollOffset())
                recyclerView.resetScrolledY()
            }

        } else {
            // 仅可滚动区域可见
            header.y = -headerHeight.toFloat()
            pager.y = 0f
            recyclerView.scrollBy(0, -(headerHeight + offset).toInt() - recyclerView.scrolledY)
        }
    }

    private fun resetChildrenScroll(view: RecyclerView) {
        val children = mutableListOf<ConcernedViewListener>()
        for (i in 0 until view.childCount) {
            view.getChildAt(i) as? ConcernedViewListener ?: continue
            children.add(view.getChildAt(i) as ConcernedViewListener)
        }
        children.forEach {
            it.updateProgress(true, 0f)
        }
    }
}
