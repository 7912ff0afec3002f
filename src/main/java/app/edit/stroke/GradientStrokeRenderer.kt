/*
 * Draws a stroke as a chain of filled circles, each coloured by the stroke's gradient according to
 * its distance along the path. prepare must run first, because it turns the relative scale into
 * pixels from the canvas width and derives the circle size, the sample spacing and the offset.
 * getBounds and drawPoints read those values.
 */
package app.edit.stroke

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import app.paint.util.expend
import app.canvas.view.PathPaintContext
import com.by.butter.camera.entity.edit.getValue
import com.by.butter.camera.entity.edit.stroke.GradientStroke

class GradientStrokeRenderer(private val scale: Float, private val stroke: GradientStroke) : PathPaintContext() {

    companion object {
        const val DEFAULT_SIZE = 10f
    }

    private var offsetX = 0f
    private var offsetY = 0f
    private var strokeSize = 0f
    private var scaledScale = 0f

    private val paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    override fun prepare(width: Int, height: Int): Boolean {
        val s1 = super.prepare(width, height)

        if (s1) {

            // The scale is relative to canvas width. For example, 0.01 on a 1080 px canvas gives
            // 10.8.
            scaledScale = scale * width
            strokeSize = stroke.getSize(scaledScale)

            // Places a sample every 1/50 of the circle size. A size of 100 gives 2 px spacing, so
            // neighbouring circles overlap heavily and read as a solid band.
            pointsContext.spacing = strokeSize / 50f

            offsetX = stroke.offsetX.getValue(scaledScale)
            offsetY = stroke.offsetY.getValue(scaledScale)
        }
        return s1
    }

    override fun getBounds(): RectF {
        return pointsContext.bounds.apply {
            // Grows the bounds by the circle size plus 20 (twice DEFAULT_SIZE), then shifts them
            // by the same offset drawPoints applies.
            expend(strokeSize + DEFAULT_SIZE * 2)
            offset(offsetX, offsetY)
        }
    }

    override fun drawPoints(canvas: Canvas, points: List<PointF>, angles: List<Float>, startIndex: Int) {
        canvas.save()
        canvas.translate(offsetX, offsetY)

        points.forEachIndexed { index: Int, point: PointF ->
            canvas.save()
            canvas.translate(point.x, point.y)
            // Uses the absolute sample index, so points drawn in later batches keep their place in
            // the gradient. With spacing 2, startIndex 10 and index 3, the colour is taken at
            // distance 26.
            paint.color = stroke.getColor(scaledScale, (pointsContext.spacing) * (index + startIndex))
            canvas.drawCircle(0f, 0f, strokeSize / 2, paint)
            canvas.restore()
        }
        canvas.restore()
    }

    override fun release() {
    }
}
