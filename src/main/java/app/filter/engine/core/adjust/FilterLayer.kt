package app.filter.engine.core.adjust

import app.gpu.filter.ColorAdjustFilter
import app.gpu.filter.FloatAdjustListener
import app.gpu.filter.PhotoEnhanceFilter
import filter.effect.Effect
import gl.frame.FrameSource
import gl.frame.FramebufferRing

/**
 * The engine's adjustment layer: the colour pass (contrast, saturation, gamma, fade, grain) and
 * then the enhance pass (sharpness, temperature, tint, highlights, shadows, vignette) over the
 * frame below it. Like the other effects, it reports [isEnabled] while it has nothing to do, and
 * the engine then leaves it out of the chain.
 */
class FilterLayer : Effect, FloatAdjustListener {
    private val colorPass = ColorAdjustFilter()
    private val enhancePass = PhotoEnhanceFilter()
    private val output = FramebufferRing(2)

    override val isEnabled: Boolean
        get() = colorPass.shouldSkip() && enhancePass.shouldSkip()

    override fun create(factory: (String, Int) -> FrameSource): FramebufferRing {
        var input = factory("", 0)[0]
        output.resize(input.width, input.height)
        // A pass that has nothing to do draws nothing, and the next one reads the same input.
        if (colorPass.render(output, input)) {
            output.swap()
            input = output[0]
        }
        if (enhancePass.render(output, input)) {
            output.swap()
        }
        return output
    }

    override fun release() {
        colorPass.unregister()
        enhancePass.unregister()
        output.release()
    }

    override var contrast: Float
        get() = colorPass.contrast.value
        set(value) { colorPass.contrast.value = value }

    override var saturation: Float
        get() = colorPass.saturation.value
        set(value) { colorPass.saturation.value = value }

    override var gamma: Float
        get() = colorPass.gamma.value
        set(value) { colorPass.gamma.value = value }

    override var fade: Float
        get() = colorPass.fade.value
        set(value) { colorPass.fade.value = value }

    override var grain: Float
        get() = colorPass.noise.value
        set(value) { colorPass.noise.value = value }

    override var sharpness: Float
        get() = enhancePass.sharpness.value
        set(value) { enhancePass.sharpness.value = value }

    override var temperature: Float
        get() = enhancePass.temperature.value
        set(value) { enhancePass.temperature.value = value }

    override var tint: Float
        get() = enhancePass.tint.value
        set(value) { enhancePass.tint.value = value }

    override var highlights: Float
        get() = enhancePass.highlights.value
        set(value) { enhancePass.highlights.value = value }

    override var shadows: Float
        get() = enhancePass.shadows.value
        set(value) { enhancePass.shadows.value = value }

    override var vignette: Float
        get() = enhancePass.vignette.value
        set(value) { enhancePass.vignette.value = value }
}
