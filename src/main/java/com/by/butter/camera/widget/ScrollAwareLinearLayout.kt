/*
 * Relays scroll progress from the ConcernedViewListener callbacks to an optional ScrollListener,
 * reduced to whether progress passed 0.5.
 */
package com.by.butter.camera.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import app.feed.ConcernedViewListener

class ScrollAwareLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), ConcernedViewListener {

    var listener: ScrollListener? = null

    override fun updateProgress(progressPositive: Boolean, progress: Float) {
        listener?.run {
            // For example 0.6 reports true and exactly 0.5 reports false; with no listener nothing
            // happens.
            onThresholdCrossed(progress > 0.5f)
        }
    }

    override fun getConcernedView(): View? {
        return listener?.concernedView()
    }

    interface ScrollListener {
        fun onThresholdCrossed(thresholdCrossed: Boolean)
        fun concernedView(): View
    }

}
