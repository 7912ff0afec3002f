/*
 * Draws one PathStroke's smoothed point path onto a bitmap canvas, using the configured cap,
 * rounded corners, optional dashes and an optional blurred glow. prepare has to run before
 * drawInto and getBounds. It sizes the paints from the canvas width times scale, stores the draw
 * offset, and records the effect radius that getBounds pads by. drawInto shifts the canvas by that
 * offset, paints the glow under the main stroke, then restores the canvas.
 */
package app.edit.stroke

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.ViewConfiguration
import app.canvas.stroke.SmoothStroke
import app.canvas.view.CanvasRenderer
import app.paint.util.BitmapCanvas
import app.paint.util.expend
import com.by.butter.camera.ButterApplication
import com.by.butter.camera.entity.edit.getValue
import com.by.butter.camera.entity.edit.stroke.PathStroke

class StrokeRenderer(private val scale: Float, private val stroke: PathStroke) : CanvasRenderer<SmoothStroke>(
    SmoothStroke(ViewConfiguration.get(ButterApplication.getInstance()).scaledTouchSlop.toFloat(), 0.0f)
) {

    /**
     * Stays null until prepare finds a lighting radius above 0.1; when set, it is drawn beneath
     * the stroke.
     */
    private var _shadowPaint: Paint? = null
    /**
     * Half the stroke width plus the lighting radius, which getBounds adds to its padding so the
     * corners and the blur are not clipped.
     */
    private var _effectRadius: Float = 0.0f

    private val strokePaint: Paint
    private var _offsetX: Float = 0.0f
    private var _offsetY: Float = 0.0f

    init {
        val sp = Paint()

        sp.style = Paint.Style.STROKE
        // Any cap string other than the three known ones falls back to ROUND.
        sp.strokeCap = when (stroke.cap) {
            "round" -> {
                Paint.Cap.ROUND
            }
            "butt" -> {
                Paint.Cap.BUTT
            }
            "square" -> {
                Paint.Cap.SQUARE
            }
            else -> Paint.Cap.ROUND
        }
        sp.flags = Paint.ANTI_ALIAS_FLAG
        strokePaint = sp
    }

    override fun prepare(
        width: Int,
        height: Int
    ): Boolean {
        // Every size is derived from s; for example, a width of 1080 with a scale of 0.5 gives s =
        // 540.
        val s = width * scale
        strokePaint.color = stroke.foregroundColor
        strokePaint.strokeWidth = stroke.getSize(s)
        _offsetX = stroke.offsetX.getValue(s)
        _offsetY = stroke.offsetY.getValue(s)

        // The corner radius is half the stroke width, so a 12 px stroke rounds its corners with a
        // radius of 6.
        val cornerRadius = strokePaint.strokeWidth / 2f
        val r = CornerPathEffect(cornerRadius)
        // A duty ratio of 0 or 1000 means no dashing, so only the corner rounding applies.
        // Otherwise ComposePathEffect first applies the inner corner effect and then dashes the
        // rounded path.
        strokePaint.pathEffect = if (stroke.normalizedDutyRatio == 1000 || stroke.normalizedDutyRatio == 0) {
            r
        } else {
            ComposePathEffect(
                DashPathEffect(
                    floatArrayOf(
                        stroke.getDashLength(s),
                        stroke.getGapLength(s)
                    ), 0.0f
                ), r
            )
        }

        val lightingRadius = stroke.getLightingRadius(s)
        if (lightingRadius > 0.1) {
            // The glow paint is copied from strokePaint so it shares the width, cap and path
            // effect. The SOLID blur keeps the stroke opaque and adds a halo outside it.
            val shadowPaint = Paint(strokePaint)
            shadowPaint.maskFilter = BlurMaskFilter(lightingRadius, BlurMaskFilter.Blur.SOLID)
            shadowPaint.color = stroke.lightingColor
            _shadowPaint = shadowPaint
        }

        _effectRadius = cornerRadius + lightingRadius

        return super.prepare(width, height)
    }

    override fun drawInto(bitmapCanvas: BitmapCanvas?) {
        bitmapCanvas?.draw {
            it.save()
            it.translate(_offsetX, _offsetY)
            // The translation sits between save and restore so it does not carry over to later
            // drawing on the same canvas.
            drawStroke(it, pointsContext.buildPath())
            it.restore()
        }
    }

    private fun drawStroke(canvas: Canvas, path: Path) {
        // The glow is drawn first so the sharp stroke lies on top of it.
        _shadowPaint?.let {
            canvas.drawPath(path, it)
        }
        canvas.drawPath(path, strokePaint)
    }

    /**
     * The path bounds are shifted by the same offset drawInto uses, then passed to expend with the
     * effect radius plus a fixed 20 px margin.
     */
    override fun getBounds(): RectF =
        pointsContext.computeBounds().also {
            it.offset(_offsetX, _offsetY)
        }.also {
            val offset = 20.0f
            it.expend(_effectRadius + offset)
        }

    override fun needsLayer(): Boolean {
        return false
    }

    override fun release() {}
}
