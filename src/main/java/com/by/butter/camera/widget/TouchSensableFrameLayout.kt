/*
 * A FrameLayout that reports every intercept pass to an optional listener, then decides
 * interception exactly as a plain FrameLayout would, so another component can watch touches headed
 * for the children.
 */
package com.by.butter.camera.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import app.ui.pager.TouchInterceptHost
import app.ui.pager.TouchInterceptHost.OnInterceptTouchListener

class TouchSensableFrameLayout : FrameLayout, TouchInterceptHost {

    override var onInterceptTouchListener: OnInterceptTouchListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Interception is still decided by FrameLayout, whatever the listener does.
        onInterceptTouchListener?.onInterceptTouch(ev)
        return super.onInterceptTouchEvent(ev)
    }
}
