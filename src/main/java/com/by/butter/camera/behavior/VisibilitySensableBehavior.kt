package com.by.butter.camera.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Behavior of the editor's floating views (tips, filter pin, root edit view): a touch that goes
 * down outside a shown [Dismissible] child, or anywhere for one that takes no touches itself (the
 * tips layer, which fills the window), asks it to dismiss. The touch itself is not consumed.
 */
class VisibilitySensableBehavior<V : View>(context: Context, attrs: AttributeSet?) :
        CoordinatorLayout.Behavior<V>(context, attrs) {

    interface Dismissible {
        fun dismiss()
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN && child is Dismissible && child.visibility == View.VISIBLE
                && (!child.isClickable || !parent.isPointInChildBounds(child, ev.x.toInt(), ev.y.toInt()))) {
            child.dismiss()
        }
        return false
    }
}
