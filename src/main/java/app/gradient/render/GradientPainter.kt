/*
 * Builds one GL texture in textureHolder from one of three sources: a solid color, a copy of a
 * caller's bitmap, or a gradient painted on a square bitmap from color stops. Each setter records
 * its source, sets mode, and calls refresh(), which re-uploads for the current mode. setViewSize
 * also refreshes, because the bitmap-mode transform depends on the view's aspect ratio.
 * applyFillMode writes the texture matrix and wrap modes that go with each upload. release() frees
 * the texture and the bitmaps the class holds.
 */
package app.gradient.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.opengl.GLES20
import app.gradient.model.ColorStop
import app.gradient.model.ScaleType
import app.image.loader.MatrixUtilKt.fillUpsideDown
import app.image.loader.MatrixUtilKt.scaleM
import app.image.loader.MatrixUtilKt.translateM
import gl.frame.BitmapTexture
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt

class GradientPainter {
    companion object {
        /**
         * Gradient bitmaps are BITMAP_SIZE square; VIEW_SCALE is the width the view is normalised
         * to, with height scaled to keep its aspect.
         */
        const val BITMAP_SIZE = 500
        const val VIEW_SCALE = 3000.0f

        const val MODE_COLOR = 0
        const val MODE_BITMAP = 1
        const val MODE_GRADIENT = 2
    }

    /**
     * Chooses the refresh branch; the default of 0 is MODE_COLOR.
     */
    var mode = 0

    /**
     * Target of the gradient canvas, created lazily by createCanvas and reused for later
     * gradients.
     */
    var bitmap: Bitmap? = null
    private var sourceBitmap: Bitmap? = null
    private var viewWidth = 0
    private var viewHeight = 0
    val textureHolder = BitmapTexture(false, false)

    private val blankBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    private var solidColor = Color.BLACK
    private var fillMode = ScaleType.FILL

    private fun drawSourceBitmap() {
        sourceBitmap?.let { applyFillMode(it, fillMode) }
    }

    private fun drawSolidColor() {
        blankBitmap.setPixel(0, 0, solidColor)
        textureHolder.uploadBitmap(blankBitmap)
    }

    private fun drawBitmap() {
        // A MODE_GRADIENT refresh only follows applyGradient, which has created bitmap through
        // createCanvas.
        applyFillMode(bitmap!!, ScaleType.FILL)
    }

    private fun createCanvas() : Canvas {
        if (bitmap == null)
            bitmap = Bitmap.createBitmap(BITMAP_SIZE, BITMAP_SIZE, Bitmap.Config.ARGB_8888)

        return Canvas(bitmap!!)
    }

    fun setSolidColor(color: Int) {
        mode = MODE_COLOR
        solidColor = color
        refresh()
    }

    private fun applyFillMode(bitmap: Bitmap, scaleType: ScaleType) {
        // Nothing is uploaded until the view has a size; setViewSize calls refresh once it does.
        if (viewWidth <= 0 || viewHeight <= 0)
            return

        val sourceWidth = bitmap.width
        val sourceHeight = bitmap.height
        // For a 1080x1920 view: 1920 * (3000 / 1080) ≈ 5333 units, with the width as 3000.
        val viewHeightF = (viewHeight * (VIEW_SCALE / viewWidth))
        val m = FloatArray(16)
        when (scaleType) {
            // fitScale picks the larger ratio so the source covers the view. A 1000x1000 source in
            // 3000x5333 gives fitScale ≈ 5.333, then scales of 0.5625 in x and 1 in y, so only
            // part of the source width is sampled.
            ScaleType.CENTER_CROP -> {
                scaleM(translateM(fillUpsideDown(m), 0.5f, 0.5f, 0f), 0.5f, 0.5f, 1.0f)
                val fitScale = max(VIEW_SCALE / sourceWidth, viewHeightF / sourceHeight)
                scaleM(m, VIEW_SCALE / (sourceWidth * fitScale), viewHeightF / (sourceHeight * fitScale), 1.0f)
            }
            ScaleType.FILL -> {
                // The quad maps onto the whole texture, stretching it to the view.
                scaleM(translateM(fillUpsideDown(m), 0.5f, 0.5f, 0f), 0.5f, 0.5f, 1.0f)
            }
            else -> {
                // Texture coordinates scale by view size over source size, so a 1000-wide source
                // in the 3000-unit view spans 0 to 3 and repeats according to the wrap mode set
                // below.
                scaleM(scaleM(translateM(fillUpsideDown(m), 0.5f, 0.5f, 0f), 0.5f, 0.5f, 1.0f),
                    VIEW_SCALE / sourceWidth, viewHeightF / sourceHeight, 1.0f)
                translateM(m, (VIEW_SCALE - sourceWidth) / VIEW_SCALE, (sourceHeight - viewHeightF) / viewHeightF, 0f)
            }
        }
        textureHolder.uploadBitmap(bitmap)
        System.arraycopy(m, 0, textureHolder.transform, 0, 16)
        // Tiled axes mirror on repeat so copies meet at matching edges; every other axis clamps
        // to the edge.
        val edgeX = if (scaleType == ScaleType.TILE_X || scaleType == ScaleType.TILE_BOTH) GLES20.GL_MIRRORED_REPEAT else GLES20.GL_CLAMP_TO_EDGE
        val edgeY = if (scaleType == ScaleType.TILE_Y || scaleType == ScaleType.TILE_BOTH) GLES20.GL_MIRRORED_REPEAT else GLES20.GL_CLAMP_TO_EDGE
        textureHolder.setWrapMode(edgeX, edgeY)
    }

    fun setBitmap(bitmap: Bitmap, mode: ScaleType) {
        this.mode = MODE_BITMAP
        sourceBitmap?.recycle()
        // The caller keeps its own bitmap; only the private ARGB_8888 copy is recycled on the next
        // call or in release().
        sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false)
        fillMode = mode
        refresh()
    }

    fun setGradient(gradients : List<ColorStop>) {
        // An empty list leaves the previous mode and texture in place.
        if (gradients.isEmpty()) return
        mode = MODE_GRADIENT
        applyGradient(gradients)
        refresh()
    }

    fun setViewSize(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
        refresh()
    }

    fun refresh() {
        when(mode) {
            MODE_BITMAP -> drawSourceBitmap()
            MODE_COLOR -> drawSolidColor()
            MODE_GRADIENT -> drawBitmap()
        }
    }

    /**
     * Extends the line from (x1, y1) through (x2, y2) by BITMAP_SIZE * 3 beyond the second point.
     * For (0, 0) to (1000, 0), distance = 1000 and scale = 1.5, giving (2500, 0).
     */
    private fun interpolate(x1 : Int, y1 : Int, x2 : Int, y2 : Int) : Pair<Int, Int> {
        val distance = sqrt((x2 - x1).toDouble().pow(2) + (y2 - y1).toDouble().pow(2))
        val scale = (BITMAP_SIZE*3) / distance

        return Pair(x2 + ((x2 - x1)*scale).toInt() , y2 + ((y2 - y1)*scale).toInt())
    }


    private fun applyGradient(list: List<ColorStop>) {
        val start = list.firstOrNull() ?: return
        val end = list.lastOrNull() ?: return

        // This is reference equality on ColorStop, so it holds for a one-element list.
        // setSolidColor switches mode to MODE_COLOR, so setGradient's later refresh uploads a
        // color.
        if (start == end) {
            setSolidColor(start.color)
            return
        }

        // Extra stops far beyond both ends carry the first and last colors past the visible area.
        val (ox, oy) = interpolate(end.x, end.y, start.x, start.y)
        val begin = listOf(ColorStop(ox, oy, start.color))

        val (ex, ey) = interpolate(start.x, start.y, end.x, end.y)
        val endList = listOf(ColorStop(ex, ey, end.color))

        val canvas = createCanvas()
        val all = begin + list + endList
        // Consecutive pairs: stops A, B, C with the two added ends give five stops and four
        // segments, drawn in order so later ones paint over earlier ones.
        val pairs = all.mapIndexed { i, s ->
            if (i == all.size - 1)
                null
            else
                Pair(s, all[i + 1])
        }
            .filterNotNull()
        pairs.forEach {
            drawSegment(canvas, it.first, it.second)
        }
    }

    private fun drawSegment(canvas: Canvas, start: ColorStop, end: ColorStop) {

        val startX = scaleCoordinate(start.x)
        val startY = scaleCoordinate(start.y)
        val endX = scaleCoordinate(end.x)
        val endY = scaleCoordinate(end.y)

        val paint = Paint().apply {
            shader = LinearGradient(
                startX, startY, endX, endY,
                start.color, end.color,
                Shader.TileMode.CLAMP
            )
            strokeWidth = BITMAP_SIZE * 6f
        }

        canvas.drawLine(startX, startY, endX, endY, paint)
    }

    /**
     * With SCALE 1000 and a 500-pixel bitmap, 250 maps to 125 pixels.
     */
    private fun scaleCoordinate(value: Int) = value.toFloat() / ColorStop.SCALE * BITMAP_SIZE

    fun release() {
        // when bitmap comes from sourceBitmap
        if (textureHolder.bitmap != blankBitmap && textureHolder.bitmap != bitmap)
            textureHolder.bitmap?.recycle()

        // The GL texture is released before the bitmaps below are recycled.
        textureHolder.release()

        sourceBitmap?.recycle()
        blankBitmap.recycle()
        bitmap?.recycle()
    }
}
