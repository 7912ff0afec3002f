package app.template.render

import android.graphics.Bitmap
import android.graphics.Color
import app.camera.zoom.WatermarkUtils
import gl.frame.BitmapTexture

class BitmapTemplateRenderer : BaseTemplateRenderer() {
    private var outputFilter: BitmapTexture? = null
    var bitmap: Bitmap? = null

    override fun prepare() {
        super.prepare()
        outputFilter = BitmapTexture(
            recyclable = false,
            autoGenerate = false
        )
        // The bitmap is re-uploaded each time the editor asks for a texture, so a newly assigned
        // bitmap shows up on the next request.
        editor()!!.setFactory { _, _ ->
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

    override fun render() {
        outputBitmap()?.eraseColor(Color.TRANSPARENT)
        layout()?.renderToExportBitmap(outputBitmap())
        // The watermark is drawn after the layout so it sits on top of it.
        WatermarkUtils.overlayBitmap(outputBitmap(), watermarkBitmap())
        editor()?.setBitmap(outputBitmap())
        editor()?.reset()
    }
}
