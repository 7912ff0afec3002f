/*
 * Declares a nullable listener property whose callback takes a MotionEvent and returns nothing.
 */
package app.ui.pager

import android.view.MotionEvent

interface TouchInterceptHost {
    var onInterceptTouchListener: OnInterceptTouchListener?

    interface OnInterceptTouchListener {
        fun onInterceptTouch(event: MotionEvent)
    }
}
