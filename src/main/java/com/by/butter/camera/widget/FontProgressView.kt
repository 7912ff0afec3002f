/*
 * Draws a pie-shaped progress indicator. While loading, the unfinished share of a circle is filled
 * with translucent black and shrinks clockwise as progress rises from 0 to 100. Setting progress
 * switches status to loading; every other status draws nothing. The fill colour is read into a
 * companion field the first time that field is still zero, and every instance then shares it.
 */
package com.by.butter.camera.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.by.butter.camera.R

/**
 * 进度视图，根据进度绘制饼状图
 */

class FontProgressView constructor(context: Context, attrs: AttributeSet) : View(context, attrs) {
    var status: Int = 0

    private val arcBounds = RectF()
    private val arcPaint: Paint

    init {
        if (FontProgressView.backgroundColor == 0) {
            FontProgressView.backgroundColor = ContextCompat.getColor(context, R.color.transparence_5_black)
        }
        arcPaint = Paint().apply {
            style = Paint.Style.FILL
            color = backgroundColor
            isAntiAlias = true
        }

    }

    /**
     * Does not call invalidate, so callers must request a redraw themselves.
     */
    var progress: Int = 0
        set(value) {
            field = value
            status = STATUS_LOADING
        }

    override fun onDraw(canvas: Canvas) {
        when (status) {
            STATUS_HIDDEN -> {
            }
            STATUS_LOADING -> {
                arcBounds.set(0f, 0f, width.toFloat(), height.toFloat())
                val inset = INSET.toFloat()
                // The oval is shrunk by INSET pixels on each side.
                arcBounds.inset(inset, inset)
                // Progress is a percentage, and the -90 offset starts the arc at twelve o'clock.
                // Example: progress 25 gives a start of 0° (three o'clock) and a sweep of 270°,
                // which fills back round to the top.
                val startAngle = progress * 360f / 100 - 90
                val sweepAngle = 360 - (progress * 360f / 100)
                canvas.drawArc(arcBounds, startAngle, sweepAngle, true, arcPaint)
            }
            STATUS_FINISHED -> {
            }
            STATUS_ERROR -> {
            }
        }
    }

    companion object {
        private var backgroundColor: Int = 0
        const val STATUS_HIDDEN = 0
        const val STATUS_LOADING = 1
        const val STATUS_FINISHED = 2
        const val STATUS_ERROR = 3
        const val INSET = 1
    }
}
