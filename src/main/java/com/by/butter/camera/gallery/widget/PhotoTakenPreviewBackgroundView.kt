/*
 * Draws the rounded, softly shadowed card behind the photo preview. The card is white by default
 * and switches to the dark panel colour when darkMode is set. It is inset on all sides by the
 * shadow radius, so the blur stays inside the view's bounds.
 */
package com.by.butter.camera.gallery.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.gesture.DarkModeAware
import app.util.dip2px
import app.util.getDimensionPixelSize
import com.by.butter.camera.R

class PhotoTakenPreviewBackgroundView(context: Context, attrs: AttributeSet?) : View(context, attrs), DarkModeAware {
    override var darkMode: Boolean = false
        set(value) {
            field = value
            paint.color = if (value) darkBackgroundColor else Color.WHITE
            // The paint colour is only read in onDraw, so a redraw is needed for the change to
            // show.
            invalidate()
        }

    private val rect = RectF()
    private val paint: Paint
    private val cornerRadius: Float
    private val darkBackgroundColor: Int
    private val shadowPadding: Float

    init {
        shadowPadding = dip2px(context, SHADOW_PADDING_DP).toFloat()
        cornerRadius = getDimensionPixelSize(context, R.dimen.preview_outer_radius).toFloat()
        darkBackgroundColor = ContextCompat.getColor(context, R.color.camera_panel_dark_background)
        paint = Paint()
        paint.color = Color.WHITE
        // The blur radius equals the inset used in onDraw, so the shadow fits inside the view.
        paint.setShadowLayer(shadowPadding, 0f, 0f, SHADOW_COLOR)
        paint.isAntiAlias = true

        // Shadow layers on shapes are drawn only in software on many API levels, so this view opts
        // out of hardware rendering.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        // For example, 4dp at density 2 gives an 8px inset, so a 200x100 view draws its card from
        // (8,8) to (192,92).
        rect.set(shadowPadding,
                shadowPadding,
                width.toFloat() - shadowPadding,
                height.toFloat() - shadowPadding)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }

    companion object {
        private const val SHADOW_PADDING_DP = 4f
        private const val SHADOW_COLOR = 0x10000000
    }
}
