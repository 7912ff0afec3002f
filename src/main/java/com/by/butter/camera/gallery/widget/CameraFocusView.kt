/*
 * Draws a focus reticle at a tapped point and fades it in and out. The reticle path is built once
 * in init around the origin, and onDraw shifts the canvas to the stored focus point before
 * stroking it. startFocusAnimation stores that point, forces a redraw and drives the view's alpha
 * through a short keyframe animation.
 */
package com.by.butter.camera.gallery.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import app.util.getDimensionPixelSize

import com.by.butter.camera.R

class CameraFocusView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val focusRadius: Int
    private val lineLength: Int
    private val strokeWidth: Int
    private val paint = Paint()
    private val path = Path()

    /**
     * -1 marks "no focus point yet", so onDraw draws nothing until startFocusAnimation runs; a
     * point at exactly 0 is still drawn because the check is >= 0.
     */
    private var focusX = -1f
    private var focusY = -1f
    private var animator: ValueAnimator? = null

    init {
        focusRadius = getDimensionPixelSize(context, R.dimen.focus_view_radius)
        lineLength = getDimensionPixelSize(context, R.dimen.focus_view_line)
        strokeWidth = getDimensionPixelSize(context, R.dimen.focus_view_stroke_width)
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        // The blur radius is half the stroke width, so a 4px stroke gets a 2px black halo around
        // the white lines.
        paint.setShadowLayer(paint.strokeWidth / 2, 0f, 0f, Color.BLACK)
        // Four corner brackets around the focus point, then a small cross at its center
        path.moveTo(-focusRadius.toFloat(), (-focusRadius + lineLength).toFloat())
        path.rLineTo(0f, -lineLength.toFloat())
        path.rLineTo(lineLength.toFloat(), 0f)

        path.moveTo((focusRadius - lineLength).toFloat(), -focusRadius.toFloat())
        path.rLineTo(lineLength.toFloat(), 0f)
        path.rLineTo(0f, lineLength.toFloat())

        path.moveTo(focusRadius.toFloat(), (focusRadius - lineLength).toFloat())
        path.rLineTo(0f, lineLength.toFloat())
        path.rLineTo(-lineLength.toFloat(), 0f)

        path.moveTo((-focusRadius + lineLength).toFloat(), focusRadius.toFloat())
        path.rLineTo((-lineLength).toFloat(), 0f)
        path.rLineTo(0f, (-lineLength).toFloat())

        // Each cross arm spans from -lineLength to +lineLength, so the cross is twice lineLength
        // across.
        path.moveTo((-lineLength).toFloat(), 0f)
        path.lineTo(lineLength.toFloat(), 0f)
        path.moveTo(0f, (-lineLength).toFloat())
        path.lineTo(0f, lineLength.toFloat())
    }

    fun startFocusAnimation(focusX: Float, focusY: Float) {
        this.focusX = focusX
        this.focusY = focusY
        invalidate()
        // Cancelling first stops an earlier animation from still writing alpha alongside the new
        // one.
        animator?.cancel()
        // Alpha fades in, dips to half, returns to full and fades out to 0, so the view ends
        // invisible while keeping its focus point.
        animator = ValueAnimator.ofFloat(0f, 1f, 0.5f, 1f, 0f).apply {
            duration = context.resources.getInteger(R.integer.default_anim_duration_toast_short).toLong()
            addUpdateListener { alpha = it.animatedValue as Float }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (focusX >= 0 && focusY >= 0) {
            // The path is built around the origin, so translating moves that origin onto the tap
            // point.
            canvas.translate(focusX, focusY)
            canvas.drawPath(path, paint)
        }
    }
}
