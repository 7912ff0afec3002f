/*
 * Wraps a fixed-size ARGB_8888 bitmap and a private Canvas that draws onto it. clear, replaceWith,
 * draw and the WEBP save are synchronized on the instance, so they do not interleave. drawTo and
 * drawLayer paint this bitmap at the origin using the filtering paint that configurePaint can
 * change.
 */
package app.paint.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import java.io.File
import java.io.FileOutputStream

class BitmapCanvas(
    val width: Int,
    val height: Int
) {
    val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    private val canvas = Canvas(bitmap)

    private val paint = Paint().apply {
        isFilterBitmap = true
    }

    @Synchronized
    fun clear() {
        // CLEAR mode sets every pixel to transparent; a normal blend of a transparent colour would
        // leave the content unchanged.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
    }

    @Synchronized
    fun replaceWith(newBitmap: Bitmap?) {
        clear()
        newBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    fun drawTo(canvas: Canvas) {
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
    }

    fun drawLayer(toLayer: BitmapCanvas?) {
        // Runs under the target's lock, not this instance's.
        toLayer?.draw { drawTo(it) }
    }

    @Synchronized
    fun draw(drawer: (canvas: Canvas) -> Unit) {
        drawer(canvas)
    }

    fun configurePaint(setter: Paint.() -> Unit): BitmapCanvas {
        paint.setter()
        return this
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    fun saveInBackground(output: File): File {
        // The write happens on a new thread, so the returned file may not be fully written yet.
        runInBackground {
            saveAsWebp(output)
        }
        return output
    }

    @Synchronized
    private fun saveAsWebp(outFile: File) {
        FileOutputStream(outFile).use {
            bitmap.compress(Bitmap.CompressFormat.WEBP, 100, it)
        }
    }

    fun recycle() {
        bitmap.recycle()
    }
}
