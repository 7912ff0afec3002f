/*
 * Draws a StickerStroke through PathPaintContext. prepare resolves the stroke's sizes, spacing and
 * offsets against scale times the canvas width, so it must succeed before getBounds or drawPoints
 * give meaningful sizes. drawPoints stamps each sticker bitmap centred and rotated on its point,
 * loading bitmaps lazily per sticker index, and release recycles them.
 */
package app.edit.stroke

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import app.canvas.view.PathPaintContext
import app.paint.util.expend
import com.by.butter.camera.entity.edit.getValue
import com.by.butter.camera.entity.edit.stroke.StickerStroke
import java.io.File
import kotlin.math.max
import kotlin.random.Random

/**
 * Stamps the stroke's stickers along the drawn path, one every interval, taking them in turn. A
 * "paint" direction turns each sticker along the path; a fixed direction gives each one an angle
 * in the stroke's direction range.
 */
class StickerDrawable(private val baseFolder: File,
                      private val scale: Float,
                      private val stroke: StickerStroke) : PathPaintContext() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    /**
     * getOrPut calls the loader again for an index stored as null, and each draw skips that
     * sticker while its bitmap is null.
     */
    private val bitmaps = mutableMapOf<Int, Bitmap?>()
    private val dst = RectF()
    private var scaledScale = 0f
    private var offsetX = 0f
    private var offsetY = 0f

    override fun prepare(width: Int, height: Int): Boolean {
        val s1 = super.prepare(width, height)
        if (s1) {
            // For example, scale 0.5 on a 1000-pixel-wide canvas resolves stroke values against
            // 500.
            scaledScale = scale * width
            // Points are kept at least 1 pixel apart, even for a zero or negative interval.
            pointsContext.spacing = max(stroke.getInterval(scaledScale), 1f)
            offsetX = stroke.offsetX.getValue(scaledScale)
            offsetY = stroke.offsetY.getValue(scaledScale)
        }
        return s1
    }

    override fun getBounds(): RectF {
        // The largest side of any sticker, or 0 with no stickers, grows the path bounds before
        // they shift by the drawing offset.
        val size = stroke.stickers.map { max(it.getWidth(scaledScale), it.getHeight(scaledScale)) }.maxOrNull() ?: 0f
        return pointsContext.bounds.apply {
            expend(size)
            offset(offsetX, offsetY)
        }
    }

    override fun drawPoints(canvas: Canvas, points: List<PointF>, lengths: List<Float>, start: Int) {
        val stickers = stroke.stickers
        if (stickers.isEmpty()) {
            return
        }
        canvas.save()
        canvas.translate(offsetX, offsetY)
        points.forEachIndexed { index, point ->
            val number = index + start
            val stickerIndex = number % stickers.size
            val sticker = stickers[stickerIndex]
            val bitmap = bitmaps.getOrPut(stickerIndex) { sticker.bitmapBrush.getBitmap(baseFolder) } ?: return@forEachIndexed
            val width = sticker.getWidth(scaledScale)
            val height = sticker.getHeight(scaledScale)
            canvas.save()
            canvas.translate(point.x, point.y)
            // A missing length entry counts as path angle 0.
            canvas.rotate(angle(number, lengths.getOrNull(index) ?: 0f))
            dst.set(-width / 2, -height / 2, width / 2, height / 2)
            canvas.drawBitmap(bitmap, null, dst, paint)
            canvas.restore()
        }
        canvas.restore()
    }

    private fun angle(number: Int, pathAngle: Float): Float {
        if (stroke.direction == StickerStroke.DIRECTION_PAINT) {
            // The path angle counts upwards; the canvas turns clockwise.
            return -pathAngle
        }
        // A range with one value, or one whose second value is not above the first, gives its
        // first value; for example, [30, 10] gives 30.
        val range = stroke.directionRange ?: return 0f
        if (range.size < 2 || range[1] <= range[0]) {
            return range.firstOrNull()?.toFloat() ?: 0f
        }
        // Seeded with the sticker's number, so a redraw gives each sticker the same angle.
        return Random(number).nextInt(range[0], range[1] + 1).toFloat()
    }

    override fun release() {
        // Cleared entries are loaded again by a later draw.
        bitmaps.values.forEach { it?.recycle() }
        bitmaps.clear()
    }
}
