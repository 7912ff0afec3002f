/*
 * Implements an erasing brush with a cursor. The smoothed path held in pointsContext is drawn into
 * a bitmap canvas as a thick, round, white stroke under a DST_OUT transfer mode. drawExtra draws a
 * yellow marker at the newest point on the live canvas. The constructor size sets both the path
 * thickness and the marker radius, which is half of it.
 */
package app.edit.stroke

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import androidx.core.content.ContextCompat
import app.canvas.stroke.SmoothStroke
import app.paint.util.BitmapCanvas
import app.canvas.view.CanvasRenderer
import com.by.butter.camera.ButterApplication
import com.by.butter.camera.R

class DotStrokeRenderer(size: Float) : CanvasRenderer<SmoothStroke>(SmoothStroke()) {

    private val strokeWidth = size
    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = this@DotStrokeRenderer.strokeWidth
        color = Color.WHITE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        // Rounds the joins between path segments with an 80 px radius, so jittery touch input
        // renders as a smooth curve.
        pathEffect = CornerPathEffect(80f)
        flags = Paint.ANTI_ALIAS_FLAG
    }

    /**
     * This paint is shared by both marker circles, and drawExtra changes its style and alpha in
     * place before each draw.
     */
    private val circlePaint = Paint().apply {
        strokeWidth = 5f
        color = ContextCompat.getColor(ButterApplication.getInstance(), R.color.yellow)
    }

    private val bounds2 = RectF()

    override fun getBounds(): RectF {
        return bounds2
    }

    override fun drawInto(bitmapCanvas: BitmapCanvas?) {
        // DST_OUT keeps destination pixels only where the drawn source is transparent, so the path
        // cuts pixels away instead of painting white.
        bitmapCanvas?.configurePaint { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) }
        bitmapCanvas?.draw { it.drawPath(pointsContext.buildPath(), strokePaint) }
    }

    override fun drawExtra(canvas: Canvas?) {
        // An empty point list draws no marker.
        pointsContext.points.lastOrNull()?.let { point ->
            canvas?.drawCircle(
                point.x,
                point.y,
                strokeWidth / 2,
                circlePaint.apply {
                    style = Paint.Style.STROKE
                    alpha = 255
                }
            )
            // The fill goes over the full-alpha ring at alpha 178 (0.7 × 255 = 178.5, truncated by
            // toInt), so the centre shows through while the ring stays opaque.
            canvas?.drawCircle(
                point.x,
                point.y,
                strokeWidth / 2,
                circlePaint.apply {
                    style = Paint.Style.FILL
                    alpha = (0.7f * 255).toInt()
                }
            )

        }
    }

    override fun needsLayer(): Boolean {
        return false
    }


    override fun clipsContent(): Boolean {
        return true
    }


    override fun release() {

    }
}
