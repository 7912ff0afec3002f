/*
 * Tells taps from horizontal swipes in a view's touch events and reports them to a SwipeListener.
 * ACTION_DOWN records the start point, and ACTION_UP compares the end point with it using the
 * system's scaled touch slop. While disabled, it returns false and lets the parent intercept.
 * While enabled, it consumes every event and stops the parent from intercepting when the down
 * point lies inside bounds.
 */
package app.gesture

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

class SwipeTouchListener(context: Context) : View.OnTouchListener {
    private var listener: SwipeListener? = null
    private val touchSlop: Int
    private var downX: Float = 0.toFloat()
    private var downY: Float = 0.toFloat()
    private var enabled = false
    private var bounds: Rect? = null

    init {
        val vc = ViewConfiguration.get(context)
        touchSlop = vc.scaledTouchSlop
    }

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun getBounds(): Rect? {
        return bounds
    }

    fun setBounds(newBounds: Rect?) {
        bounds = newBounds
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (!enabled) {
            v.parent.requestDisallowInterceptTouchEvent(false)
            return false
        }
        // These are offsets from the last down point. On ACTION_DOWN they are stale, and they are
        // only used on ACTION_UP.
        val x = event.x - downX
        val y = event.y - downY
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // begin tracking the touch gesture
                downX = event.x
                downY = event.y
                // keep the parent from intercepting touch events when the touch starts
                // inside the bounds
                v.parent.requestDisallowInterceptTouchEvent(
                    bounds?.contains(downX.toInt(), downY.toInt()) == true
                )
            }

            MotionEvent.ACTION_UP -> {
                // check if instead it's a tap
                if (abs(x) < touchSlop && abs(y) < touchSlop) {
                    listener?.run {
                        onTap(v, event)
                    }
                }
                else if (abs(x) >=touchSlop)
                {
                    listener?.run {
                        onSwipe(x<0)
                    }
                }
            }
        }
        // Returns true for every action, including moves, so the view keeps receiving the rest of
        // the gesture.
        return true
    }

    fun getListener(): SwipeListener? {
        return listener
    }

    fun setListener(listener: SwipeListener?) {
        this.listener = listener
    }

    interface SwipeListener {
        fun onTap(view: View, event: MotionEvent)
        fun onSwipe(toLeft: Boolean)
    }
}
