package app.edit.stroke.seek

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.util.dip2px
import com.by.butter.camera.R

/**
 * The size slider of the stroke panel. It keeps two values, one for the pen's width scale and one
 * for the eraser's; the selected handle follows a drag and reports its value, from [MIN_VALUE] to
 * [MAX_VALUE], while moving and once more (finished) when the finger lifts.
 */
class StrokeSeekView(context: Context) : View(context) {

    interface Callback {
        fun onValueChanged(value: Float, finished: Boolean)
    }

    private var callback: Callback? = null
    private val values = floatArrayOf(DEFAULT_VALUE, DEFAULT_VALUE)
    private var selected = PEN
    private val handleRadius = context.dip2px(8f).toFloat()
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        alpha = 0x80
        strokeWidth = context.dip2px(2f).toFloat()
        strokeCap = Paint.Cap.ROUND
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val accent = ContextCompat.getColor(context, R.color.yellow)

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /** Selects the pen's handle (true) or the eraser's (false). */
    fun selectHandle(pen: Boolean) {
        selected = if (pen) PEN else ERASER
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            resolveSize(context.dip2px(160f), widthMeasureSpec),
            resolveSize(context.dip2px(40f), heightMeasureSpec)
        )
    }

    private fun positionOf(value: Float): Float =
        handleRadius + (width - 2 * handleRadius) * (value - MIN_VALUE) / (MAX_VALUE - MIN_VALUE)

    private fun valueAt(x: Float): Float {
        val track = (width - 2 * handleRadius).coerceAtLeast(1f)
        return (MIN_VALUE + (x - handleRadius) / track * (MAX_VALUE - MIN_VALUE)).coerceIn(MIN_VALUE, MAX_VALUE)
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        canvas.drawLine(handleRadius, y, width - handleRadius, y, trackPaint)
        // The other handle stays visible, dimmed, so both sizes can be seen.
        handlePaint.color = Color.WHITE
        handlePaint.alpha = 0x80
        canvas.drawCircle(positionOf(values[1 - selected]), y, handleRadius * 0.75f, handlePaint)
        handlePaint.color = accent
        canvas.drawCircle(positionOf(values[selected]), y, handleRadius, handlePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                values[selected] = valueAt(event.x)
                invalidate()
                callback?.onValueChanged(values[selected], false)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                values[selected] = valueAt(event.x)
                invalidate()
                callback?.onValueChanged(values[selected], true)
            }
        }
        return true
    }

    companion object {
        const val MIN_VALUE = 0.5f
        const val MAX_VALUE = 3f
        private const val DEFAULT_VALUE = 1f
        private const val ERASER = 0
        private const val PEN = 1
    }
}
