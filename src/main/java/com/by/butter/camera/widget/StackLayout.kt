/*
 * Flows children left to right into rows. A new row starts when the next child's margin-inclusive
 * width would go past the available width, and each row is aligned left, center or right as a
 * whole. onMeasure measures every child, walks the rows with findRowEnd and adds up rowHeight to
 * get an exact height for FrameLayout. onLayout repeats the same row walk with the final width and
 * shifts each row by calcAlignOffset, so it depends on the sizes measured in onMeasure. Each
 * child's layout params are cast to MarginLayoutParams, and in edit mode plain FrameLayout
 * behaviour is used.
 */
package com.by.butter.camera.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.by.butter.camera.R

@SuppressLint("RtlHardcoded")
class StackLayout : FrameLayout {

    /**
     * calcAlignOffset only matches LEFT, CENTER and RIGHT, and any other value aligns rows left;
     * changing this field does not itself request a new layout.
     */
    var childrenGravity = Gravity.LEFT

    /**
     * This is the only constructor, so an AttributeSet is always required, as during layout
     * inflation.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, R.styleable.StackLayout).apply {
            // Only the horizontal part of the layout_gravity attribute is mapped; anything other
            // than center or right falls back to left alignment.
            childrenGravity = when (getInt(R.styleable.StackLayout_android_layout_gravity, 0)
                    and Gravity.HORIZONTAL_GRAVITY_MASK) {
                // 0 means no horizontal gravity was given, since it is also the default when the
                // attribute is absent.
                0 -> Gravity.LEFT
                // The result is only used as a key in calcAlignOffset, which matches
                // Gravity.CENTER.
                Gravity.CENTER_HORIZONTAL -> Gravity.CENTER
                Gravity.RIGHT -> Gravity.RIGHT
                else -> Gravity.LEFT
            }
        }.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isInEditMode) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // The spec size is taken whatever the mode, so with a size of 0 every child gets a row
            // of its own.
            val parentWidth: Int = View.MeasureSpec.getSize(widthMeasureSpec)

            var intrinsicHeight = 0
            (0 until childCount)
                    .map { getChildAt(it) }
                    .forEach { measureChild(it, widthMeasureSpec, heightMeasureSpec) }

            var startIndex = 0

            // findRowEnd returns -1 only once startIndex has passed the last child, which ends the
            // loop; with no children the height stays 0.
            while (true) {
                val endIndex = findRowEnd(startIndex, parentWidth)

                if (endIndex == -1) break
                else {
                    intrinsicHeight += rowHeight(startIndex, endIndex)
                    startIndex = endIndex + 1
                }
            }

            // An EXACTLY spec makes FrameLayout take the summed row heights as the view's height.
            super.onMeasure(
                    widthMeasureSpec,
                    View.MeasureSpec.makeMeasureSpec(
                            intrinsicHeight,
                            View.MeasureSpec.EXACTLY)
            )
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (isInEditMode) {
            super.onLayout(changed, left, top, right, bottom)
        } else {
            // Rows are worked out again from the final width rather than reused from onMeasure, so
            // they follow any width change between the two passes.
            val parentWidth = right - left

            var intrinsicHeight = 0
            var startIndex = 0
            while (true) {

                val endIndex = findRowEnd(startIndex, parentWidth)

                if (endIndex == -1) break
                else {
                    // This running x position starts at the row's alignment offset and grows by
                    // each child's full margin box.
                    var intrinsicWidth: Int = calcAlignOffset(startIndex, endIndex, parentWidth)

                    for (i in startIndex..endIndex) {
                        val child: View = getChildAt(i)
                        val params = child.layoutParams as ViewGroup.MarginLayoutParams
                        child.layout(intrinsicWidth + params.leftMargin,
                                intrinsicHeight + params.topMargin,
                                intrinsicWidth + params.leftMargin + child.measuredWidth,
                                intrinsicHeight + params.topMargin + child.measuredHeight)
                        intrinsicWidth += params.leftMargin + child.measuredWidth + params.rightMargin
                    }

                    // The next row starts below this row's tallest margin box, so shorter children
                    // sit at the top of their row.
                    intrinsicHeight += rowHeight(startIndex, endIndex)
                    startIndex = endIndex + 1
                }
            }
        }
    }

    /**
     * Returns the x position of the row's first margin box, for example 15 for CENTER and 30 for
     * RIGHT when the row is 70 wide in 100. A lone child wider than the row gives a negative
     * value.
     */
    private fun calcAlignOffset(first: Int, last: Int, available: Int) = when (childrenGravity) {
        Gravity.LEFT -> 0
        Gravity.CENTER -> {
            var childrenWidth = 0
            for (i in first..last) {
                val child: View = getChildAt(i)
                val params = child.layoutParams as ViewGroup.MarginLayoutParams
                childrenWidth += child.measuredWidth + params.leftMargin + params.rightMargin
            }
            (available - childrenWidth) / 2
        }
        Gravity.RIGHT -> {
            var childrenWidth = 0
            for (i in first..last) {
                val child: View = getChildAt(i)
                val params = child.layoutParams as ViewGroup.MarginLayoutParams
                childrenWidth += child.measuredWidth + params.leftMargin + params.rightMargin
            }
            available - childrenWidth
        }
        else -> 0
    }

    /**
     * Takes the largest margin-inclusive height in first..last; callers always pass first <= last,
     * so the 0 fallback is not reached from them.
     */
    private fun rowHeight(first: Int, last: Int) = (first..last)
            .asSequence().map {
        val child = getChildAt(it)
        val params = child.layoutParams as ViewGroup.MarginLayoutParams
        child.measuredHeight + params.topMargin + params.bottomMargin
    }.max() ?: 0


    /**
     * Greedy: with maxWidth 100 and widths 40, 60, 10 starting at 0, the sums 40 and 100 fit
     * (equal is allowed) and 110 does not, so it returns 1.
     */
    private fun findRowEnd(start: Int, maxWidth: Int): Int {
        if (start < 0 || start >= childCount) {
            return -1
        } else {
            var rowWidth = 0
            return childCount.let {
                // without an overflow the row takes all remaining children
                var index = it - 1
                for (i in start until it) {
                    val child = getChildAt(i)
                    val childWidth = child.run {
                        val params = layoutParams as ViewGroup.MarginLayoutParams
                        measuredWidth + params.leftMargin + params.rightMargin
                    }
                    if (rowWidth + childWidth > maxWidth) {
                        index = i - 1
                        break
                    } else {
                        rowWidth += childWidth
                    }
                }
                index
            }.let {
                // a first child wider than the row still gets a row of its own
                if (it < start) start else it
            }
        }
    }
}
