package app.gpu.filter

import android.graphics.Bitmap

/**
 * Photo adjustments applied to the rendered image; each value is the slider position, 0 leaves
 * the image as it is.
 */
interface ImageAdjuster {
    var brightness: Float
    var contrast: Float
    var saturation: Float
    var hue: Float
    var temperature: Float
    var tint: Float
    var sharpness: Float
    var vignette: Float
    var fade: Float
    var highlights: Float
    var shadows: Float
    var clarity: Float
    var exposure: Float
    var grain: Float
    var isEnabled: Boolean
    var vibrance: Float
    var blur: Float
    var gamma: Float
    var rgbShift: Float

    /**
     * An image laid over the result.
     */
    var bitmap: Bitmap?
}
