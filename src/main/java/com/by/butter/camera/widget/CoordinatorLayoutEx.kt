/*
 * While disabled, this CoordinatorLayout intercepts every touch event so no child gets touches;
 * while enabled, interception works as in CoordinatorLayout.
 */
package com.by.butter.camera.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout

class CoordinatorLayoutEx(context: Context, attributeSet: AttributeSet?): CoordinatorLayout(context, attributeSet) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (isEnabled) super.onInterceptTouchEvent(ev) else true
    }
}
