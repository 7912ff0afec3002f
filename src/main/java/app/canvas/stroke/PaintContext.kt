/*
 * Defines the drawing contract a stroke renderer fulfils on top of point collection. By default it
 * draws nothing extra, needs no layer and does not clip.
 */
package app.canvas.stroke

import android.graphics.Canvas
import android.graphics.RectF
import app.paint.util.BitmapCanvas

interface PaintContext : PointCollector {
    fun draw(canvas: Canvas) {}
    fun drawInto(output: BitmapCanvas?)
    fun prepare(width: Int, height: Int): Boolean
    fun needsLayer(): Boolean = false

    fun drawExtra(canvas: Canvas?) {}
    fun clipsContent(): Boolean = false

    fun getBounds(): RectF
    fun release()
}
