/*
 * Combines the rendered template with frames pulled one at a time from a FrameExtractor. Each draw
 * renders the overlay into frontBitmap, uploads the next frame into the BitmapTexture that the
 * pipeline's factory always returns, and then resets the pipeline.
 */
package app.template.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import app.gif.FrameExtractor
import app.makeup.BitmapUtils
import gl.frame.BitmapTexture

class ImageTemplateRenderer : BaseTemplateRenderer() {
    private var textureId = -1
    private var outputFilter: BitmapTexture? = null
    var image: FrameExtractor? = null

    override fun prepare() {
        super.prepare()
        outputFilter = BitmapTexture(false, false)
        pipeline!!.setFactory { _, _ -> outputFilter!! }
    }

    override fun draw() {
        // If any of these is missing, draw ends without touching the pipeline.
        val outputBitmap = frontBitmap ?: return
        val editor = pipeline ?: return
        val layout = template ?: return
        val image = image ?: return
        run {
            outputBitmap.eraseColor(Color.TRANSPARENT)
            layout.renderToExportBitmap(frontBitmap)
            mergeBitmaps()
            editor.bitmap = frontBitmap

            // If there is no next frame, this return leaves draw itself. The overlay has already
            // been set on the pipeline, but reset is not called.
            var currentFrame = image.getNextFrame() ?: return
            var processBmp: Bitmap? = null
            // An odd-width frame is padded to an even width by drawing it onto a transparent
            // bitmap one pixel wider. For example, 301x200 becomes 302x200 with a clear right
            // column.
            if(currentFrame.width % 2 == 1){
                processBmp = Bitmap.createBitmap(currentFrame.width + 1, currentFrame.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(processBmp)
                canvas.drawColor(Color.TRANSPARENT)
                canvas.drawBitmap(currentFrame,0f,0f,null)
            }
            if(processBmp != null){
                currentFrame = processBmp
            }
            outputFilter?.uploadBitmap(currentFrame)
            editor.reset()
            // Only the padded copy made here is recycled, after its pixels have been uploaded; the
            // extractor's frame is left alone.
            processBmp?.recycle()
        }
    }

    override fun release() {
        super.release()
        outputFilter?.release()
        BitmapUtils.deleteTexture(textureId)
    }

}
