/*
 * Feeds video through an OES texture. getSurface() builds the filter whose Surface receives the
 * frames, the pipeline factory renders from that filter, and draw() sets the template overlay on
 * the pipeline.
 */
package app.template.render

import android.graphics.Color
import android.view.Surface
import gl.frame.OesTextureFilter

class VideoTemplateRenderer : BaseTemplateRenderer() {

    private var oesRescuer: OesTextureFilter? = null
    private var surface: Surface? = null
    private var initialized = false

    /**
     * Each call builds a new OesTextureFilter sized to size and replaces the previous filter and
     * surface.
     */
    override fun getSurface(): Surface {
        oesRescuer =
            OesTextureFilter(
                size.width,
                size.height
            )
        surface = Surface(oesRescuer!!.surfaceTexture)
        return surface!!
    }

    override fun draw() {
        val editor = pipeline ?: return
        val outputBitmap = frontBitmap ?: return
        val layout = template ?: return
        // The overlay is re-rendered only on the first draw after construction or release, or
        // while the template has an animated shape; otherwise the earlier frontBitmap is reused.
        if (layout.hasAnimatedShape() || !initialized) {
            outputBitmap.eraseColor(Color.TRANSPARENT)
            layout.renderToExportBitmap(outputBitmap)
            mergeBitmaps()
            initialized = true
        }
        editor.bitmap = outputBitmap
        editor.reset()
    }

    override fun prepare() {
        super.prepare()
        // The factory throws until getSurface() has built the OES filter.
        pipeline?.setFactory { id, textureCoordinate ->
            oesRescuer?.render(id, textureCoordinate)
                ?: throw IllegalStateException("oes rescuer is not ready")
        }
    }

    override fun release() {
        initialized = false
        // Releasing the OES filter is deferred to the pipeline's cleared callback, which is
        // registered before super.release() runs.
        pipeline?.setOnCleared {
            oesRescuer?.release()
        }
        super.release()
    }

}
