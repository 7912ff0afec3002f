/*
 * Overlay view that draws a rule-of-thirds grid of thin white lines and thicker yellow alignment
 * lines at any of six positions chosen by bit flags. The setters store state, cancel any running
 * fade, restore full opacity and request a redraw, and onDraw reads that state. hide() clears both
 * states and fades the view out instead of requesting a redraw.
 */
package com.by.butter.camera.widget.template

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.by.butter.camera.R

import app.util.getDimensionPixelSize

/**
 * 白色为网格线，黄色为对齐线；
 */

class AlignmentLineLayout(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {


    private var alignment: Int = 0
    private var showGrid: Boolean = false
    private var lineWidth: Int = 0
    private var halfLineWidth: Int = 0

    private val alignmentPaint = Paint()
    private val gridPaint = Paint()


    init {
        lineWidth = context.getDimensionPixelSize(R.dimen.alignment_line_width)
        // Rounded up to an even width so halfLineWidth is exact. For example, 3 px becomes 4 with
        // a half of 2, and the left line at x = 2 covers pixels 0 to 4, fully inside the view.
        if (lineWidth % 2 != 0) {
            lineWidth += 1
        }
        halfLineWidth = lineWidth / 2
        val lineShadowColor = ContextCompat.getColor(context, R.color.auxiliary_line_shadow)

        alignmentPaint.strokeWidth = lineWidth.toFloat()
        alignmentPaint.style = Paint.Style.STROKE
        alignmentPaint.color = ContextCompat.getColor(context, R.color.yellow)
        alignmentPaint.setShadowLayer(3f, 0f, 0f, lineShadowColor)

        gridPaint.strokeWidth = 1f
        gridPaint.color = Color.WHITE
        gridPaint.setShadowLayer(3f, 0f, 1f, lineShadowColor)
        // Drawing goes through a software layer, which the shadow layers set on both line paints
        // depend on.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    private fun resetAnimation() {
        animate().cancel()
        alpha = 1f
    }

    fun setShowGrid(showGrid: Boolean) {
        this.showGrid = showGrid
        resetAnimation()
        invalidate()
    }

    fun setAlignment(value: Int) {
        // Returns before touching alpha when the value is unchanged, so after hide() a call with 0
        // leaves the view faded out.
        if (alignment == value) {
            return
        }
        alignment = value
        resetAnimation()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showGrid) {
            drawGrid(canvas)
        }
        // All flags are positive, so any nonzero combination passes and 0 means no alignment
        // lines.
        if (alignment > 0) {
            drawAlignmentLines(canvas)
        }
    }

    private fun drawAlignmentLines(canvas: Canvas) {
        val h = height
        val w = width
        // Each flag is tested on its own, so several lines can show at once. For example, 36 =
        // ALIGN_LEFT or ALIGN_TOP draws the left and top edge lines.
        if (alignment and ALIGN_LEFT != 0) {
            val lineX = halfLineWidth.toFloat()
            canvas.drawLine(lineX, 0f, lineX, h.toFloat(), alignmentPaint)
        }
        if (alignment and ALIGN_CENTER_HORIZONTAL != 0) {
            val lineX = (w / 2).toFloat()
            canvas.drawLine(lineX, 0f, lineX, h.toFloat(), alignmentPaint)
        }
        if (alignment and ALIGN_RIGHT != 0) {
            // Edge lines sit halfLineWidth in from the border, so the whole stroke stays visible.
            val lineX = (w - halfLineWidth).toFloat()
            canvas.drawLine(lineX, 0f, lineX, h.toFloat(), alignmentPaint)
        }
        if (alignment and ALIGN_TOP != 0) {
            val lineY = halfLineWidth.toFloat()
            canvas.drawLine(0f, lineY, w.toFloat(), lineY, alignmentPaint)
        }
        if (alignment and ALIGN_CENTER_VERTICAL != 0) {
            val lineY = (h / 2).toFloat()
            canvas.drawLine(0f, lineY, w.toFloat(), lineY, alignmentPaint)
        }
        if (alignment and ALIGN_BOTTOM != 0) {
            val lineY = (h - halfLineWidth).toFloat()
            canvas.drawLine(0f, lineY, w.toFloat(), lineY, alignmentPaint)
        }
    }

    fun hide() {
        // Clears state without a redraw request; a later setShowGrid, or a setAlignment with a new
        // value, cancels the fade and restores alpha.
        alignment = 0
        showGrid = false
        animate().alpha(0f).start()
    }

    private fun drawGrid(canvas: Canvas) {
        val h = height
        val w = width
        // Integer division places the thirds. For h = 1000 the lines fall at y = 333 and 666, so
        // the last band is one pixel taller.
        var y = h / 3
        canvas.drawLine(0f, y.toFloat(), w.toFloat(), y.toFloat(), gridPaint)
        canvas.drawLine(0f, (y * 2).toFloat(), w.toFloat(), (y * 2).toFloat(), gridPaint)
        var x = w / 3
        canvas.drawLine(x.toFloat(), 0f, x.toFloat(), h.toFloat(), gridPaint)
        canvas.drawLine((x * 2).toFloat(), 0f, (x * 2).toFloat(), h.toFloat(), gridPaint)
    }


    companion object {

        /**
         * Horizontal positions use bits 1, 2 and 4 and vertical positions use 8, 16 and 32, so all
         * six fit in one Int of at most 63.
         */
        const val ALIGN_LEFT = 4
        const val ALIGN_CENTER_HORIZONTAL = 2
        const val ALIGN_RIGHT = 1
        const val ALIGN_TOP = 32
        const val ALIGN_CENTER_VERTICAL = 16
        const val ALIGN_BOTTOM = 8

        @Retention(AnnotationRetention.SOURCE)
        annotation class AlignmentLine
    }
}
