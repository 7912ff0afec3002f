/*
 * Moves a top view below any display cutout it overlaps. adjustForCutout reads the cutout bounding
 * rectangles from the activity's root window insets and posts a CutoutOffsetTask to the view. That
 * task later compares the view's on-screen bounds with those rectangles and sets the view's top
 * margin.
 */
package app.notch

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import timber.log.Timber

object CutoutAdjuster {
    fun adjustForCutout(activity: Activity?, topLayout: View) {
        // Display cutout insets exist only from API 28, so earlier devices are left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }
        if (activity != null) {
            val window = activity.window
            val decorView = window.decorView
            val rootWindowInsets = decorView.rootWindowInsets
            val displayCutout = rootWindowInsets?.displayCutout
            if (displayCutout != null) {
                val boundingRects = displayCutout.boundingRects
                if (boundingRects != null) {
                    if (boundingRects.isEmpty()) {
                        Timber.d("This phone is not cutout")
                        return
                    }
                    // Posting defers the measurement, so the view's size and screen position are
                    // read when the queued task runs rather than during this call.
                    topLayout.post(CutoutOffsetTask(topLayout, boundingRects))
                }
            }
        }
    }

    class CutoutOffsetTask(private val view: View, private val cutoutRects: List<Rect?>) : Runnable {
        override fun run() {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val x = location[0]
            val y = location[1]
            val targetRect = Rect(x, y, x + view.width, y + view.height)
            Timber.d("The cutout rect number is: " + cutoutRects.size)

            val cutoutRect = cutoutRects.firstOrNull { Rect.intersects(it!!, targetRect) }

            if (cutoutRect != null) {
                Timber.d("The cutout area is\uff1a$cutoutRect")
                // Push the view down below the cutout it overlaps.
                val params: ViewGroup.MarginLayoutParams =
                    view.layoutParams as ViewGroup.MarginLayoutParams
                // The margin is replaced, not added to. For example, a view whose top is at y 0
                // under a cutout ending at y 80 gets topMargin 80. The layout params must be
                // MarginLayoutParams, or the cast throws.
                params.topMargin = cutoutRect.bottom - targetRect.top
                view.layoutParams = params
            }
        }
    }
}
