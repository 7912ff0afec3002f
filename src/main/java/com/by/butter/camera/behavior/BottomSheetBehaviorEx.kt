package com.by.butter.camera.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference

/**
 * Bottom sheet behavior of the editors' sheets (ContextualEditor, SimpleEditor): a sheet that is
 * not expandable stays at its peek height, and a [PivotViewFinder] picks which scrolling child
 * drives the sheet when a panel holds more than one.
 */
class BottomSheetBehaviorEx<V : View> : BottomSheetBehavior<V> {

    /**
     * Picks the scrolling child that drags the sheet, from the sheet's top and peek height.
     */
    interface PivotViewFinder {
        fun find(parent: View, top: Float, peekHeight: Float): View?
    }

    var pivotViewFinder: PivotViewFinder? = null

    private var expandable = true

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A drag may still settle the sheet expanded; it goes back to its peek height.
                if (!expandable && newState == STATE_EXPANDED) {
                    state = STATE_COLLAPSED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
    }

    fun setExpandable(expandable: Boolean) {
        this.expandable = expandable
        if (!expandable && state == STATE_EXPANDED) {
            state = STATE_COLLAPSED
        }
    }

    override fun setState(state: Int) {
        super.setState(if (!expandable && state == STATE_EXPANDED) STATE_COLLAPSED else state)
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        updatePivot(parent, child)
        return super.onInterceptTouchEvent(parent, child, event)
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View,
                                     target: View, axes: Int, type: Int): Boolean {
        updatePivot(coordinatorLayout, child)
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int,
                                   consumed: IntArray, type: Int) {
        // Scrolling up never lifts a sheet that may not expand; the child scrolls instead.
        if (!expandable && dy > 0) {
            return
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }

    private fun updatePivot(parent: View, child: V) {
        val finder = pivotViewFinder ?: return
        val pivot = finder.find(parent, child.top.toFloat(), peekHeight.toFloat()) ?: return
        scrollingChildField?.set(this, WeakReference(pivot))
    }

    companion object {
        /** The superclass keeps the scrolling child that drags the sheet in this field. */
        private val scrollingChildField = try {
            BottomSheetBehavior::class.java.getDeclaredField("nestedScrollingChildRef").apply { isAccessible = true }
        } catch (e: NoSuchFieldException) {
            null
        }

        /**
         * The behavior of a CoordinatorLayout child, or null when the view has none of this kind.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): BottomSheetBehaviorEx<V>? {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams ?: return null
            return params.behavior as? BottomSheetBehaviorEx<V>
        }
    }
}
