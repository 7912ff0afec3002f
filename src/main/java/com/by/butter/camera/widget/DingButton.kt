/*
 * A text button that reports each click as inside or outside its ding region: the touch listener
 * records every event's x and returns false so normal click handling goes on, and the click
 * handler compares the last recorded x with three quarters of the measured width.
 */
package com.by.butter.camera.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.by.butter.camera.widget.styled.ButterTextView
import kotlin.jvm.JvmOverloads

class DingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ButterTextView(context, attrs, defStyleAttr) {

    var listener: DingListener? = null

    private var touchX: Float = 0f

    private val inDingRegion
        get() = measuredWidth * 0.75 > touchX

    init {
        setOnTouchListener ( object : OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                touchX = event.x
                return false
            }
        } )
        setOnClickListener ( object : OnClickListener {
            override fun onClick(v: View?) {
                if (inDingRegion) {
                    listener?.onTapInsideDing()
                } else {
                    listener?.onTapOutsideDing()
                }
            }
        } )
    }

    interface DingListener {
        fun onTapOutsideDing()
        fun onTapInsideDing()
    }
}
