/*
 * Saves a captured JPEG as two files: the decoded image is rotated, optionally mirrored and
 * centre-cropped to the requested width/height ratio, then written to rawTarget, and when target
 * is given the same bitmap is rendered through a PhotoEditor filter setup and that result is
 * written too. saveProcessed drives the order, decodeAndCrop builds the base bitmap, and
 * applyGraph renders it and reads the pixels back through ScreenCapture.
 */
package app.camera.video

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import app.core.egl.FilterContext
import app.core.egl.ImageFrame
import gl.frame.BitmapTexture
import app.image.loader.ScreenCapture
import app.image.loader.RotationUtilKt.isHalfTurn
import app.image.loader.RotationUtilKt.normalizeDegrees
import app.render.pipeline.ThreadedEffect
import app.ui.FilterParams
import app.ui.PhotoEditor
import java.io.File
import kotlin.math.abs
import kotlin.math.min

@NBSInstrumented
class BitmapSaver {

    fun saveProcessed(
            rawTarget: File,
            target: File?,
            ratio: Float,
            rotation: Int,
            mirror: Boolean,
            data: ByteArray,
            graphSetter: FilterParams,
            beforeGraphPlugins: List<ThreadedEffect>
    ) {
        // Any exception from decoding, writing or rendering is caught and printed, so the caller
        // gets neither a result nor an error.
        try {
            val bitmap = decodeAndCrop(data, rotation, ratio, mirror)
            rawTarget.outputStream().use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
            if (target != null) {
                target.outputStream().use {
                    val processed = applyGraph(bitmap, graphSetter, beforeGraphPlugins)
                    processed.compress(Bitmap.CompressFormat.JPEG, 100, it)
                    processed.recycle()
                }
            }
            // The base bitmap is recycled last because both the raw compress and applyGraph still
            // read it.
            bitmap.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun decodeAndCrop(data: ByteArray, rotate: Int, ratio: Float, mirror: Boolean): Bitmap {
        var raw = NBSBitmapFactoryInstrumentation.decodeByteArray(data, 0, data.size)
        // Fast path: with no net rotation, no mirror and a decoded aspect within 0.01 of ratio,
        // the decoded bitmap is returned as is; 4000x3000 against 1.333 gives 1.3333, which
        // passes.
        if (normalizeDegrees(rotate) == 0) {
            val viewR = raw.width.toFloat() / raw.height.toFloat()
            if (abs(viewR - ratio) < 0.01 && !mirror) {
                return raw
            }
        }
        // When isHalfTurn is true the decoded width and height are kept, otherwise they are
        // swapped, giving the frame size after rotation.
        val (w, h) = when (isHalfTurn(rotate)) {
            true -> raw.width to raw.height
            else -> raw.height to raw.width
        }
        // Largest region of the requested ratio that fits inside the rotated frame
        val targetW = min(w, (h * ratio).toInt())
        val targetH = min(h, (w / ratio).toInt())
        val outputBitmap = Bitmap.createBitmap(targetW, targetH, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(outputBitmap)
        val matrix = Matrix()
        if (mirror) {
            // Both transforms are pre-concatenated, so each point is rotated first and then
            // flipped horizontally, both about the source centre.
            matrix.preScale(-1f, 1f, raw.width / 2f, raw.height / 2f)
        }
        matrix.preRotate(rotate.toFloat(), raw.width / 2f, raw.height / 2f)
        // Moves the source centre onto the output centre; a 4000x3000 source in a 3000x3000 output
        // shifts by (-500, 0), and anything outside the canvas is clipped.
        matrix.postTranslate((targetW - raw.width) / 2f, (targetH - raw.height) / 2f)
        canvas.drawBitmap(raw, matrix, Paint())
        // The decoded bitmap is released here, and the caller owns the returned output bitmap.
        raw.recycle()
        raw = outputBitmap
        return raw
    }

    private fun applyGraph(bitmap: Bitmap, graphParams: FilterParams, afterFilters: List<ThreadedEffect>): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        // An offscreen frame the size of the bitmap is created; the factory below supplies the
        // bitmap as an unrotated texture, and after reset the pixels are read back at the same
        // size, falling back to the input bitmap when screenBitmapR returns null.
        val frame = ImageFrame(FilterContext(null, 0), w, h, true)
        val photoEditor = PhotoEditor.PhotoEditorBuilder()
            .setFrame(frame)
            .setDefaultWidth(w)
            .setDefaultHeight(h)
            .withEffect(graphParams)
            .withClipped(false)
            .withEnabled(false)
            .build()
        afterFilters.forEach {
            photoEditor.setListener(it)
        }
        photoEditor.setFactory { _, _ ->
            BitmapTexture(false, false).apply {
                uploadBitmap(bitmap)
                rotation = 0
            }
        }
        photoEditor.reset()
        val result = ScreenCapture.instance.screenBitmapR(w, h) ?: bitmap
        photoEditor.setOnDone(null)
        return result
    }
}
