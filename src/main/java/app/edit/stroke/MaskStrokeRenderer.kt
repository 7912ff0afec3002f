/*
 * Paints a stroke whose visible content comes from an image. The path acts as a mask, and a
 * full-canvas image bitmap is composited into it under SRC_IN. prepare frees any earlier bitmaps,
 * loads the brush image and sizes the width, blur and offset from the canvas width. It then builds
 * the target by stretching, centre-cropping or tiling the image according to the brush fill mode.
 * Each drawInto call draws the path into a saved layer and then draws the target into that layer.
 * release recycles both bitmaps, so prepare has to rebuild them before the next draw.
 */
package app.edit.stroke

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import app.canvas.stroke.SmoothStroke
import app.paint.util.BitmapCanvas
import app.paint.util.expend
import app.canvas.view.CanvasRenderer
import app.gradient.model.ScaleType
import com.by.butter.camera.entity.edit.getValue
import com.by.butter.camera.entity.edit.stroke.MaskStroke
import java.io.File
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

class MaskStrokeRenderer(private val baseFolder: File,
                         private val scale: Float,
                         private val stroke: MaskStroke) : CanvasRenderer<SmoothStroke>(SmoothStroke()) {

    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        flags = Paint.ANTI_ALIAS_FLAG
        color = Color.WHITE
        strokeCap = Paint.Cap.ROUND
        pathEffect = CornerPathEffect(80f)
    }

    private var target: BitmapCanvas? = null
    private var bitmap: Bitmap? = null
    private var offsetX = 0f
    private var offsetY = 0f

    // The layer spans the whole canvas that prepare sized.
    private val layerBounds: RectF
        get() = bounds

    private fun fitCenterCrop() {
        target?.let { target ->
            bitmap?.let { bitmap ->
                val scale = max(target.width.toFloat() / bitmap.width, target.height.toFloat() / bitmap.height)
                val width = bitmap.width * scale
                val height = bitmap.height * scale
                val dst = RectF(
                    (target.width - width) / 2,
                    (target.height - height) / 2,
                    (target.width + width) / 2,
                    (target.height + height) / 2)
                target.draw { it.drawBitmap(bitmap, null, dst, null) }
            }
        }
    }

    private fun fillCanvas() {
        bitmap?.let { bitmap ->
            target?.apply {
                draw {
                    val dst = RectF(0f, 0f, width.toFloat(), height.toFloat())
                    // Stretches the image to the exact target size and ignores its aspect ratio.
                    it.drawBitmap(bitmap, null, dst, null)
                }
            }
        }
    }

    private fun tileBitmap(scaleType: ScaleType) {

        // Only the four tile modes continue. Any other mode returns here and leaves the target
        // empty.
        if (scaleType == ScaleType.TILE_NONE ||
            scaleType == ScaleType.TILE_X ||
            scaleType == ScaleType.TILE_Y ||
            scaleType == ScaleType.TILE_BOTH) {

        } else {
            return
        }

        target?.let { target ->
            bitmap?.let { bitmap ->

                val desWidth = 3000f

                // Tiles are laid out as if the canvas were 3000 wide. For a 1000×1500 target and a
                // 500×500 image, that gives ceil(3000/500) = 6 columns and ceil((3 × 1500)/500) =
                // 9 rows.
                val tilesX = ceil(desWidth / bitmap.width).roundToInt()
                val tilesY = ceil((desWidth / (target.width) * target.height) / bitmap.height).roundToInt()

                val width = (bitmap.width.toFloat() / desWidth) * target.width
                // Height is also scaled by target width, so tiles keep the image aspect ratio. In
                // the example above, each tile is 500/3000 × 1000 ≈ 166.7 px square.
                val height = (bitmap.height.toFloat() / desWidth) * target.width

                val dst = RectF(0f, 0f, width, height)

                repeat(tilesY) { y ->
                    repeat(tilesX) { x ->
                        target.draw {
                            it.save()
                            it.translate(width * x, height * y)
                            // Mirrors odd columns and rows about the tile centre for the mirrored
                            // modes, so the edges of adjacent tiles meet seamlessly.
                            it.scale(flipX(scaleType, x), flipY(scaleType, y), width / 2f, height / 2f)
                            it.drawBitmap(bitmap, null, dst, null)
                            it.restore()
                        }
                    }
                }

            }
        }
    }

    private fun flipX(scaleType: ScaleType, index: Int): Float {
        // Returns -1 only for odd indices in TILE_X or TILE_BOTH. TILE_NONE and TILE_Y never flip
        // horizontally.
        return if (index % 2 == 0 || (scaleType != ScaleType.TILE_X && scaleType != ScaleType.TILE_BOTH)) 1f else -1f
    }

    private fun flipY(scaleType: ScaleType, index: Int): Float {
        return if (index % 2 == 0 || (scaleType != ScaleType.TILE_Y && scaleType != ScaleType.TILE_BOTH)) 1f else -1f
    }

    private fun setupTarget(dw: Int, dh: Int) {
        target = BitmapCanvas(dw, dh)
        val filterFillMode = stroke.foregroundBrush.filterFillMode
        when (filterFillMode) {
            // A missing fill mode is treated like FILL, which stretches the image.
            null -> fillCanvas()
            ScaleType.FILL -> fillCanvas()
            ScaleType.CENTER_CROP -> fitCenterCrop()
            else -> tileBitmap(filterFillMode)
        }
    }

    override fun prepare(width: Int, height: Int): Boolean {

        val s1 = super.prepare(width, height)

        if (s1) {

            // Frees the bitmaps from any earlier prepare before new ones replace them.
            release()

            bitmap = stroke.foregroundBrush.getBitmap(baseFolder)
            val scaledScale = scale * width
            paint.strokeWidth = stroke.getSize(scaledScale)
            // The blur radius is proportional to the stroke width. For example, a width of 40 with
            // soften 0.5 gives a radius of 20. When soften is null, no blur filter is set here.
            stroke.soften?.toFloat()?.let { soften ->
                paint.maskFilter = BlurMaskFilter(paint.strokeWidth * soften, BlurMaskFilter.Blur.NORMAL)
            }
            offsetX = stroke.offsetX.getValue(scaledScale)
            offsetY = stroke.offsetY.getValue(scaledScale)

            setupTarget(width, height)
            target?.configurePaint {
                isFilterBitmap = true
                // SRC_IN keeps the source only where the destination already has alpha, so the
                // image shows only inside the path drawn just before it.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            }
        }
        return s1
    }

    override fun getBounds(): RectF {
        return pointsContext.bounds
                .apply {
                    offset(offsetX, offsetY)
                    // Shifts the bounds by the draw offset, then widens them by the stroke width
                    // plus 20.
                    expend(paint.strokeWidth + 20f)
                }
    }

    override fun drawInto(bitmapCanvas: BitmapCanvas?) {

        // Draw the path inside a layer, then draw the target into that layer
        bitmapCanvas?.draw {
            val save = it.save()

            // First draw the path
            it.translate(offsetX, offsetY)
            // An offscreen layer is needed so SRC_IN sees only this path as its destination and
            // not earlier canvas content.
            it.saveLayer(layerBounds, null, Canvas.ALL_SAVE_FLAG)
            it.drawPath(pointsContext.buildPath(), paint)
            target?.drawLayer(bitmapCanvas)
            // Restoring to the first save count undoes both the layer and the translate in one
            // call.
            it.restoreToCount(save)
        }

    }

    override fun needsLayer(): Boolean {
        return false
    }

    override fun release() {
        target?.recycle()
        bitmap?.recycle()
    }
}
