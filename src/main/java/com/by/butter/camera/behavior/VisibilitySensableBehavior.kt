package com.by.butter.camera.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Behavior for a transient view in a CoordinatorLayout (a tip, a pin): a touch that lands outside
 * the view dismisses it, and the touch goes on to its target.
 */
class VisibilitySensableBehavior<V : View>(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<V>(context, attrs) {

    interface Dismissible {
        fun dismiss()
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN && child is Dismissible && child.visibility == View.VISIBLE
            && !parent.isPointInChildBounds(child, ev.x.toInt(), ev.y.toInt())
        ) {
            child.dismiss()
        }
        return false
    }
}
