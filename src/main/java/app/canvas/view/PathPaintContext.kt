/*
 * Renders a resampled stroke through the abstract drawPoints. drawInto redraws every resampled
 * point from index 0, while draw paints only the output points and then calls clearPending.
 */
package app.canvas.view

import android.graphics.Canvas
import android.graphics.PointF
import app.canvas.stroke.ResampledStroke
import app.paint.util.BitmapCanvas

abstract class PathPaintContext : CanvasRenderer<ResampledStroke>(ResampledStroke()) {
    abstract fun drawPoints(canvas: Canvas, points: List<PointF>, lengths: List<Float>, start: Int)

    override fun drawInto(output: BitmapCanvas?) {
        output?.run {
            draw {
                drawPoints(it, pointsContext.resampledPoints, pointsContext.resampledLengths, 0)
            }
        }
    }

    override fun needsLayer(): Boolean = true

    override fun draw(canvas: Canvas) {
        // Offsets the output points within the full resampled list; with 10 resampled and 3 output
        // points, start is 7.
        val start = pointsContext.resampledPoints.size - pointsContext.outputPoints.size
        drawPoints(canvas, pointsContext.outputPoints, pointsContext.outputLengths, start)
        pointsContext.clearPending()
    }
}
