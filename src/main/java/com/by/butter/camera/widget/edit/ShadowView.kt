/*
 * Draws a filled rounded rectangle with a drop shadow. The rectangle is inset by half of the start
 * padding so the shadow fits inside the view.
 */
package com.by.butter.camera.widget.edit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.annotation.ColorInt
import android.util.AttributeSet
import android.view.View

import butterknife.BindDimen
import butterknife.ButterKnife

import com.by.butter.camera.R

/**
 * 绘制阴影
 */
class ShadowView : View {

    var shadowColor: Int = 0
        set(@ColorInt value) {
            field = value
            // Shadow blur is half of paddingStart, offset 4 pixels down; for example, padding 16
            // gives blur 8.
            paint.setShadowLayer(getShadowRadius(), 0F, 4F, value)
            paint.color = value
            invalidate()
        }

    @BindDimen(R.dimen.card_radius_small)
    @JvmField
    var radius: Int = 0

    private var paint = Paint()
    private var bounds = RectF()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        paint.style = Paint.Style.FILL
        // Uses a software layer so the paint's shadow layer is drawn for the rectangle.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint)
        ButterKnife.bind(this)
    }

    private fun getShadowRadius(): Float = paddingStart / 2F

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = getShadowRadius()
        // Insets by the blur on every side. A 100x60 view with blur 8 draws from 8,8 to 92,52.
        bounds.set(r, r, width - r, height - r)
        canvas.drawRoundRect(bounds, radius.toFloat(), radius.toFloat(), paint)
    }
}
