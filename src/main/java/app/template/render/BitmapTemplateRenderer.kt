/*
 * Renders the template into frontBitmap on each draw and passes it to the pipeline, whose factory
 * returns a BitmapTexture refreshed from the bitmap property.
 */
package app.template.render

import android.graphics.Bitmap
import android.graphics.Color
import gl.frame.BitmapTexture

class BitmapTemplateRenderer : BaseTemplateRenderer() {
    private var outputFilter: BitmapTexture? = null
    var bitmap: Bitmap? = null

    override fun prepare() {
        super.prepare()
        outputFilter = BitmapTexture(false, false)
        // Whenever the pipeline asks for its source texture, the current bitmap is uploaded first;
        // while bitmap is null the texture keeps what it last held.
        pipeline!!.setFactory { _, _ ->
            if (bitmap != null) {
                outputFilter?.uploadBitmap(bitmap!!)
            }
            outputFilter!!
        }
    }

    override fun release() {
        super.release()
        outputFilter?.release()
    }

    override fun draw() {
        frontBitmap?.eraseColor(Color.TRANSPARENT)
        template?.renderToExportBitmap(frontBitmap)
        mergeBitmaps()
        pipeline?.bitmap = frontBitmap
        pipeline?.reset()
    }
}
