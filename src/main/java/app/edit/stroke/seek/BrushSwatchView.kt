/*
 * Draws one round brush swatch: either a filled circle for a solid-color brush or a circle-cropped
 * image loaded through Fresco for a bitmap brush. Both are followed by a thin ring, and by an
 * outer yellow ring when checked. Setting brush stores either solidColor or bitmapUri and nulls
 * the other, and onDraw picks its branch by whichever is non-null. The lazily built DraweeHolder
 * follows the view's attach, detach and temporary-detach callbacks. Its top-level drawable calls
 * back into this view, and verifyDrawable accepts it, so finished image loads can trigger a
 * redraw.
 */
package app.edit.stroke.seek

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import app.collections.AppFolders
import app.util.dip2px
import com.by.butter.camera.R
import com.by.butter.camera.entity.edit.brush.BitmapBrush
import com.by.butter.camera.entity.edit.brush.Brush
import com.by.butter.camera.entity.edit.brush.SolidColorBrush
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils.ScaleType
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.DraweeHolder
import com.facebook.drawee.generic.RoundingParams
import java.io.File
import kotlin.math.min

class BrushSwatchView(context: Context) : View(context) {

    var checked: Boolean = false
        set(value) {
            // Redraws only when the value actually changes.
            if (field != value) {
                field = value
                invalidate()
            }
        }

    var brush: Brush? = null
        set(value) {
            field = value
            // Assigning null keeps the previous solidColor or bitmapUri, so the old swatch keeps
            // drawing.
            if (value != null) {
                when (value) {
                    is SolidColorBrush -> {
                        solidColor = value.color
                        bitmapUri = null
                    }
                    is BitmapBrush -> {
                        bitmapUri = value.getBitmapUri(File(AppFolders.strokeFolderPath))
                        solidColor = null
                        // Passing the holder's current controller as the old one lets Fresco reuse
                        // it when the view is rebound to another brush.
                        val controller = Fresco.newDraweeControllerBuilder()
                                .setUri(bitmapUri)
                                .setOldController(draweeHolder.controller)
                                .build()
                        draweeHolder.controller = controller
                    }
                }
                invalidate()
            }
        }

    private val draweeHolder by lazy {
        val hierarchy = GenericDraweeHierarchyBuilder(resources)
                .setActualImageScaleType(ScaleType.CENTER_CROP)
                .setRoundingParams(RoundingParams.asCircle())
                .build()
        // Setting the callback is what routes the drawable's invalidations to this view.
        DraweeHolder.create(hierarchy, context).apply { topLevelDrawable?.callback = this@BrushSwatchView }
    }

    private var solidColor: Int? = null

    private var bitmapUri: Uri? = null

    private val radius: Float
        get() = radiusLazy

    /**
     * Computed once, on first draw, from the size at that moment and kept even if the view is
     * later resized. For a 40 px square with a 3 px outline: 40 / 2 = 20 (integer division) minus
     * 3 gives 17.
     */
    private val radiusLazy by lazy { min(width, height) / 2 - outlineWidth }

    private val strokeWidth: Float
        get() = strokeWidthLazy

    private val strokeWidthLazy by lazy { dip2px(context, 1f).toFloat() }

    private val outlineWidth: Float
        get() = outlineWidthLazy

    private val outlineWidthLazy by lazy { dip2px(context, 1f).toFloat() }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        draweeHolder.onAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        draweeHolder.onDetach()
    }

    override fun onDraw(canvas: Canvas) {
        when {
            solidColor != null -> {
                drawSolidColor(canvas)
            }
            bitmapUri != null -> {
                drawBitmapBrush(canvas)
            }
        }
    }

    override fun onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach()
        draweeHolder.onAttach()
    }

    override fun onStartTemporaryDetach() {
        super.onStartTemporaryDetach()
        draweeHolder.onDetach()
    }

    override fun verifyDrawable(who: Drawable?): Boolean {
        // Accepting the Fresco drawable here, besides the view's own drawables, lets its
        // invalidate calls reach this view.
        return who == draweeHolder.topLevelDrawable || super.verifyDrawable(who)
    }

    private fun drawSolidColor(canvas: Canvas) {
        canvas.save()
        with(strokePaint) {
            style = Paint.Style.FILL
            // The white fallback is not reached from onDraw, which calls this only when solidColor
            // is non-null.
            color = solidColor ?: Color.WHITE
        }
        canvas.drawCircle(width / 2f, height / 2f, radius, strokePaint)
        drawStroke(canvas);
        if (checked) {
            drawOutline(canvas)
        }
        canvas.restore()
    }

    private fun drawBitmapBrush(canvas: Canvas) {
        canvas.save();
        draweeHolder.topLevelDrawable?.let { drawable ->
            drawable.bounds = Rect((width / 2f - radius).toInt(), (height / 2f - radius).toInt(), (width / 2f + radius).toInt(), (height / 2f + radius).toInt())
            drawable.draw(canvas)
        }
        drawStroke(canvas);
        if (checked) {
            drawOutline(canvas);
        }
        canvas.restore();
    }

    private fun drawStroke(canvas: Canvas) {
        with(strokePaint) {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.color_view_checked_stroke)
            strokeWidth = this@BrushSwatchView.strokeWidth
        }
        // The circle is drawn inset by half the stroke width, so the ring's outer edge lands on
        // radius. With radius 17 and a 3 px stroke it is drawn at 15.5 and covers 14 to 17.
        canvas.drawCircle(width / 2f, height / 2f, radius - strokeWidth / 2f, strokePaint)
    }

    private fun drawOutline(canvas: Canvas) {
        with(strokePaint) {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.yellow)
            strokeWidth = this@BrushSwatchView.outlineWidth
        }
        // The outline is centred half its width outside radius, so it covers radius to radius +
        // outlineWidth. That is 17 to 20 for a 40 px view, which reaches the view's edge because
        // radius was reduced by outlineWidth.
        canvas.drawCircle(width / 2f, height / 2f, radius + outlineWidth / 2, strokePaint)
    }
}
