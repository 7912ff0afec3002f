/*
 * A RelativeLayout that reports each touch event passing through onInterceptTouchEvent to an
 * optional listener. The intercept decision itself still comes from RelativeLayout.
 */
package com.by.butter.camera.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import app.ui.pager.TouchInterceptHost

class TouchSensableRelativeLayout : RelativeLayout, TouchInterceptHost {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    override var onInterceptTouchListener: TouchInterceptHost.OnInterceptTouchListener? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        onInterceptTouchListener?.apply { onInterceptTouch(ev) }
        return super.onInterceptTouchEvent(ev)
    }
}
