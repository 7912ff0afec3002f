package app.gpu.filter

/**
 * The slider adjustments that a shader pass applies to each frame, in the UI's range (-100 to
 * 100 for the signed ones, 0 is neutral).
 */
interface FloatAdjustListener {
    var contrast: Float
    var saturation: Float
    var gamma: Float
    var fade: Float
    var grain: Float
    var sharpness: Float
    var temperature: Float
    var tint: Float
    var highlights: Float
    var shadows: Float
    var vignette: Float
}
