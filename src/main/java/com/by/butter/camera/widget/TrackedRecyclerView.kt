/*
 * A RecyclerView that totals its scroll deltas so a ScrollTrackable host can read how far it has
 * moved, and that exposes its y position and measured height through the same interface. Both
 * constructors register the listener, so the totals start at 0 when the view is created.
 */
package com.by.butter.camera.widget

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.by.butter.camera.widget.activity.ImageDetailScrollView.ScrollTrackable

open class TrackedRecyclerView : RecyclerView, ScrollTrackable {

    /**
     * Running sum of every dx; unlike scrolledY, nothing here resets it.
     */
    override var scrolledX = 0

    override var scrolledY = 0

    override val viewMeasuredHeight: Int
        get() = measuredHeight

    constructor(context: Context) : super(context) {
        initScrollListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initScrollListener()
    }

    private fun initScrollListener() {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Deltas are signed, so scrolling back lowers the totals: +30 then -10 leaves 20.
                scrolledX += dx
                scrolledY += dy
            }
        })
    }

    override var viewY: Float
        get() = y
        set(value) {
            y = value
        }

    /**
     * Zeroes only the vertical total; later scrolls count from here.
     */
    fun resetScrolledY() {
        scrolledY = 0
    }
}
