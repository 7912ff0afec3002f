package app.gpu.filter

import android.graphics.Bitmap

/**
 * The adjustments that run on a frame after its filter: the blur stages, the RGB shift and the
 * overlay bitmap (see [AdjustPipeline]).
 */
interface AdjustListener {
    val outputBitmap: Bitmap?

    fun isEnabled(): Boolean

    fun setEnabled(enabled: Boolean)

    fun getIntensity(): Float

    fun setIntensity(intensity: Float)

    fun getExposure(): Float

    fun setExposure(exposure: Float)

    fun getContrast(): Float

    fun setContrast(contrast: Float)

    fun getSaturation(): Float

    fun setSaturation(saturation: Float)

    fun getHighlights(): Float

    fun setHighlights(intensity: Float)

    fun setBitmap(bitmap: Bitmap?)
}
