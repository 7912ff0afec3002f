/*
 * Draws a slider as a track line with an optional anchor dot, a thumb and, unless compact, a value
 * label, laid along the bottom edge when horizontal or the right edge when vertical. onDraw must
 * run drawTrack first because it sets startPoint and endPoint, which updateThumbPosition uses for
 * the anchor and the thumb; drawThumb then sets thumbRect, which drawText reads. Touch moves map
 * the pointer back through the same geometry into value, whose setter clamps it to min..max and
 * reports it to callback with the touching flag. configure batches property changes, then
 * re-measures and redraws.
 */
package com.by.butter.camera.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.math.MathUtils
import com.by.butter.camera.R
import app.ui.pager.FloatFormatter
import app.ui.pager.ValueFormatter
import app.font.FontManager
import app.util.dip2px
import app.util.use
import kotlin.math.abs

@SuppressLint("Recycle")
class ButterSlider(context: Context, attributeSet: AttributeSet?) :
    View(context, attributeSet),
    View.OnTouchListener {

    private var srcOutXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
    private var dstOverXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)

    private var trackPaint: Paint = Paint()
    private var thumbPaint: Paint = Paint()
    private var textPaint: Paint = Paint()

    /**
     * Layout reserves the full thumbSize as the band across the track, while the drawn thumb uses
     * thumbRadius; with thumbSizeScale 1 the thumb diameter is two thirds of this band.
     */
    private val thumbSize = context.dip2px(40f).toFloat()
    private val padding = context.dip2px(3f).toFloat()

    private val startPoint = PointF()
    private val endPoint = PointF()
    private val valuePoint = PointF()
    private val anchorPoint = PointF()

    private val strokeWidth = context.dip2px(3f).toFloat()
    /**
     * Distance in pixels within which a drag snaps to anchorValue.
     */
    private val touchSlop = context.dip2px(3f)

    private var thumbRect: RectF = RectF()

    /**
     * True from an accepted ACTION_DOWN until ACTION_UP; passed to callback so listeners can tell
     * drags from assignments made in code.
     */
    private var touching: Boolean = false
    var callback: ValueChangeListener? = null

    var orientation: Int = ORIENTATION_HORIZONTAL
        set(value) {
            when (value) {
                ORIENTATION_VERTICAL, ORIENTATION_HORIZONTAL -> field = value
                else -> throw IllegalArgumentException("unknown orientation")
            }
        }
    /**
     * Hides the label and removes its space in onMeasure; the XML attribute defaults to true even
     * though this property defaults to false.
     */
    var compactMode: Boolean = false
    var min: Float = 0.0f
    var max: Float = 1.0f
        set(value) {
            // A new max can change the widest vertical label, so its width is measured again.
            field = value;updateTextWidth()
        }
    var value: Float = 0f
        set(value) {
            // The stored value never leaves min..max, and the callback fires on every assignment
            // even when nothing changes; e.g. with max 1, assigning 5 stores 1 and reports 1.
            field = MathUtils.clamp(value, min, max);callback?.onValueChanged(field, touching)
        }
    var thumbSizeScale = 1f
    /**
     * This default lies below any min, so drawAnchor skips the dot until an anchor inside the
     * range is set.
     */
    var anchorValue: Float = -Float.MAX_VALUE
    var thumbDrawable: Drawable? = null
    /**
     * Chooses which side of the thumb drawTrack draws at half alpha: DIRECTION_BACKWARD the part
     * from start to thumb, DIRECTION_FORWARD the part from thumb to end; other values draw both
     * parts at full alpha.
     */
    var direction: Int = DIRECTION_UNSET
    var themeColor: Int = Color.WHITE
    var textFormatter: ValueFormatter = FloatFormatter()
        set(value) {
            field = value; updateTextWidth()
        }
    private var textWidth: Int = 0

    private val range
        get() = max - min

    /**
     * Radius of the drawn thumb and the inset of both track ends; e.g. thumbSize 80px at scale 1
     * gives 26.67px.
     */
    private val thumbRadius
        get() = thumbSize * thumbSizeScale / 3f

    /**
     * Travel of the thumb centre in pixels: the view's length along the orientation minus one
     * thumb diameter, truncated; e.g. width 500 and radius 26.67 give 446.
     */
    private val sliderActualLength: Int
        get() {
            return (
                when (orientation) {
                    ORIENTATION_HORIZONTAL -> width
                    ORIENTATION_VERTICAL -> height
                    else -> return 0
                }
                - thumbRadius * 2
                ).toInt()
        }

    /**
     * min and max are read before value, so its clamp uses the configured range, and orientation
     * comes after max, so updateTextWidth runs once below with the final orientation and a
     * configured textPaint.
     */
    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.ButterSlider).use {
            themeColor = getColor(R.styleable.ButterSlider_sliderThemeColor, Color.WHITE)
            direction = getInt(R.styleable.ButterSlider_sliderDirection, DIRECTION_UNSET)
            thumbDrawable = getDrawable(R.styleable.ButterSlider_sliderThumb)
            thumbSizeScale = getFloat(R.styleable.ButterSlider_sliderThumbScale, 1.0f)
            // A missing attribute gives 0 here rather than the property default, so a dot is drawn
            // at the track start whenever the range starts at 0.
            anchorValue = getFloat(R.styleable.ButterSlider_sliderAnchorValue, 0f)
            min = getFloat(R.styleable.ButterSlider_sliderMin, 0f)
            // When the attribute is absent, max keeps the property default of 1, so the range is
            // not zero.
            max = getFloat(R.styleable.ButterSlider_sliderMax, 1.0f)
            value = getFloat(R.styleable.ButterSlider_sliderValue, 0f)
            compactMode = getBoolean(R.styleable.ButterSlider_sliderCompactMode, true)
            orientation = getInt(R.styleable.ButterSlider_sliderOrientation, ORIENTATION_HORIZONTAL)
        }

        thumbPaint.apply {
            color = themeColor
            isAntiAlias = true
            isFilterBitmap = true
        }
        trackPaint.apply {
            color = themeColor
            isAntiAlias = true
            strokeWidth = this@ButterSlider.strokeWidth
            setShadowLayer(this@ButterSlider.strokeWidth, 0f, 0f, SHADOW_COLOR)
            strokeCap = Paint.Cap.ROUND
        }
        textPaint.apply {
            color = themeColor
            isAntiAlias = true
            textSize = TEXT_SIZE
            setShadowLayer(this@ButterSlider.strokeWidth, 0f, 0f, SHADOW_COLOR)
            typeface = FontManager.defaultNumberTypeface
            isFakeBoldText = true
        }

        updateTextWidth()
        // Renders the view into a software layer, where the shadow layers and the PorterDuff thumb
        // passes below are drawn.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // The view is its own touch listener, so onTouch sees events before onTouchEvent.
        setOnTouchListener(this)
    }

    /**
     * Measures the formatted max with textPaint as the widest label; only vertical layout uses it,
     * for the measured width and the label x, and for horizontal orientation textWidth is left
     * unchanged.
     */
    private fun updateTextWidth() {
        if (orientation == ORIENTATION_VERTICAL) {
            val text = formatText(max)
            val widths = FloatArray(text.length)
            textPaint.getTextWidths(text, 0, text.length, widths)
            textWidth = widths.sum().toInt()
        }
    }

    override fun onDraw(canvas: Canvas) {
        drawTrack(canvas)
        drawAnchor(canvas)
        drawThumb(canvas)
        drawText(canvas)
    }

    private fun drawText(canvas: Canvas) {
        if (compactMode) return
        val x: Float
        val y: Float
        if (orientation == ORIENTATION_HORIZONTAL) {
            // Horizontal label sits above the thumb band with its baseline padding above it,
            // shifted left from the thumb centre by half of textWidth.
            x = (thumbRect.centerX()) - (textWidth / 2f)
            y = (height) - thumbSize - padding
        } else if (orientation == ORIENTATION_VERTICAL) {
            // Vertical label sits left of the thumb band; its baseline is half the text size below
            // the thumb centre so the digits look centred on it.
            x = (width - thumbSize - textWidth) + padding
            y = thumbRect.centerY() + (textPaint.textSize / 2)
        } else {
            x = 0f
            y = 0f
        }

        canvas.drawText(formatText(value), x, y, textPaint)
    }

    private fun formatText(number: Float): String {
        return textFormatter.format(number)
    }

    /**
     * Places number along the track as a fraction of sliderActualLength from startPoint, rightward
     * when horizontal and upward when vertical because startPoint is then the bottom end; e.g. min
     * 0, max 10, number 5 and length 446 put it 223px past startPoint. Numbers outside min..max
     * leave point unchanged.
     */
    private fun updateThumbPosition(number: Float, point: PointF) {
        if (number < min || number > max) return
        val percent = (number - min) / range
        when (orientation) {
            ORIENTATION_HORIZONTAL -> {
                point.x = startPoint.x + sliderActualLength * percent
                point.y = startPoint.y
            }
            ORIENTATION_VERTICAL -> {
                point.x = startPoint.x
                point.y = startPoint.y - sliderActualLength * percent

            }
        }
    }

    private fun drawAnchor(canvas: Canvas) {
        if (anchorValue < min || anchorValue > max) return

        updateThumbPosition(anchorValue, anchorPoint)
        canvas.drawCircle(anchorPoint.x, anchorPoint.y, strokeWidth, trackPaint)
    }

    private fun drawTrack(canvas: Canvas) {
        when (orientation) {
            ORIENTATION_HORIZONTAL -> {
                // The track runs through the middle of the thumb band; both ends are inset by
                // thumbRadius so the thumb stays inside the view at min and max.
                val y = height - thumbSize / 2f
                startPoint.set(thumbRadius, y)
                endPoint.set(width - thumbRadius, y)
            }
            ORIENTATION_VERTICAL -> {
                val x = width - thumbSize / 2f
                // The vertical start is the bottom end, so min is at the bottom and max at the
                // top.
                startPoint.set(x, height - thumbRadius)
                endPoint.set(x, thumbRadius)
            }
        }

        updateThumbPosition(value, valuePoint)

        when (direction) {
            DIRECTION_BACKWARD -> trackPaint.alpha = 127
            else -> trackPaint.alpha = 255
        }
        canvas.drawLine(startPoint.x, startPoint.y, valuePoint.x, valuePoint.y, trackPaint)

        when (direction) {
            DIRECTION_FORWARD -> trackPaint.alpha = 127
            else -> trackPaint.alpha = 255
        }
        canvas.drawLine(valuePoint.x, valuePoint.y, endPoint.x, endPoint.y, trackPaint)

        // Reset so drawAnchor, which reuses trackPaint, draws at full alpha.
        trackPaint.alpha = 255
    }

    private fun drawThumb(canvas: Canvas) {
        if (value < min || value > max) return
        updateThumbPosition(value, valuePoint)
        // Only a BitmapDrawable supplies a bitmap; any other drawable, or none, falls back to a
        // filled circle in themeColor.
        val bitmap = (thumbDrawable as? BitmapDrawable)?.bitmap
        // thumbRect is updated for both the bitmap and the circle thumb, so the label placement
        // follows the thumb.
        val left = valuePoint.x - thumbRadius
        val top = valuePoint.y - thumbRadius
        thumbRect.set(left, top, left + thumbRadius * 2, top + thumbRadius * 2)
        // SRC_OUT clears track pixels under the thumb's opaque area and paints the thumb only
        // where the canvas was empty; DST_OVER then paints the thumb behind what is left, filling
        // the cleared area so the track does not show through an opaque thumb.
        thumbPaint.xfermode = srcOutXfermode
        this.drawThumbBitmap(canvas, bitmap)
        thumbPaint.xfermode = dstOverXfermode
        this.drawThumbBitmap(canvas, bitmap)
    }

    /**
     * The block runs with this slider as receiver; layout is requested because orientation,
     * compactMode and max change the measured size.
     */
    fun configure(block: ButterSlider.() -> Unit) {
        block(this@ButterSlider)
        requestLayout()
        invalidate()
    }

    /**
     * Forces the size across the track to exactly the thumb band plus, outside compact mode, the
     * label and padding on both sides, leaving the length along the track to the parent; e.g.
     * horizontal at density 2: 80 + 12 + 30 = 122px tall.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec1 = widthMeasureSpec
        var heightMeasureSpec1 = heightMeasureSpec
        when (orientation) {
            ORIENTATION_HORIZONTAL -> {
                val textSize = if (compactMode) 0f else (padding * 2) + textPaint.textSize
                heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(
                    (thumbSize + textSize).toInt(),
                    MeasureSpec.EXACTLY
                )
            }
            ORIENTATION_VERTICAL -> {
                val textSize = if (compactMode) 0f else (padding * 2) + textWidth
                widthMeasureSpec1 = MeasureSpec.makeMeasureSpec(
                    (thumbSize + textSize).toInt(),
                    MeasureSpec.EXACTLY
                )
            }
        }
        super.onMeasure(widthMeasureSpec1, heightMeasureSpec1)
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false for a press outside the thumb band lets the event go on to the
                // view's own onTouchEvent instead of starting a drag.
                if (!isInTouchRegion(x, y))
                    return false
                touching = true
                // Keeps scrolling parents from taking over the gesture during the drag.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Snap to the anchor value when the touch is close to the anchor point
                when (orientation) {
                    ORIENTATION_HORIZONTAL -> {
                        // Inverse of updateThumbPosition: x 223px past startPoint on a 446px track
                        // with min 0 and max 10 gives 5. Within touchSlop of the anchor dot the
                        // value becomes anchorValue exactly, and positions past the ends are
                        // clamped by the value setter.
                        val changeValue = if (abs(x - anchorPoint.x) < touchSlop) {
                            anchorValue
                        } else {
                            min + range * ((x - startPoint.x) / sliderActualLength)
                        }
                        value = changeValue
                        invalidate()
                    }
                    ORIENTATION_VERTICAL -> {
                        val changeValue = if (abs(y - anchorPoint.y) < touchSlop) {
                            anchorValue
                        } else {
                            // Measured down from the top end and then inverted, so the top end
                            // gives max and the bottom end gives min.
                            min + range * (1 - (y - endPoint.y) / sliderActualLength)
                        }
                        value = changeValue
                        invalidate()
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                touching = false
            }
        }
        return true
    }

    /**
     * Only the thumb-sized strip along the track edge starts a drag, the bottom strip when
     * horizontal and the right strip when vertical, so the label area does not.
     */
    private fun isInTouchRegion(x: Float, y: Float) = when (orientation) {
        ORIENTATION_HORIZONTAL -> y >= height - thumbSize
        ORIENTATION_VERTICAL -> x >= width - thumbSize
        else -> false
    }

    private fun drawThumbBitmap(canvas: Canvas, bitmap: Bitmap?) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, thumbRect, thumbPaint)
        } else {
            canvas.drawCircle(
                valuePoint.x, valuePoint.y, thumbRadius,
                thumbPaint
            )
        }
    }

    /**
     * Fraction of the range covered by value, e.g. 0.5 for min 2, max 4 and value 3; with min
     * equal to max the float division gives NaN.
     */
    val percentage: Float
        get() = (value - min) / range

    companion object {
        const val ORIENTATION_HORIZONTAL = 0
        const val ORIENTATION_VERTICAL = 1
        const val DIRECTION_FORWARD = 0x0
        const val DIRECTION_BACKWARD = 0x1
        const val DIRECTION_UNSET = -0x1
        /**
         * Label size in raw pixels, not scaled by density like the other dimensions.
         */
        const val TEXT_SIZE = 30f
        /**
         * Black with alpha 0x10 in the ARGB int layout that Paint.setShadowLayer takes, giving a
         * faint shadow.
         */
        const val SHADOW_COLOR = (0x10 shl 24)
    }

    interface ValueChangeListener {
        fun onValueChanged(value: Float, touching: Boolean)
    }
}
