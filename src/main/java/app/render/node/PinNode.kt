/*
 * Connects one shader pin to a program by deriving three uniform names from the pin id and
 * resolving them in locate. Each setInput call binds the texture, uploads its transform and, when
 * the pin requires it, its size.
 */
package app.render.node

import app.render.uniform.FloatArrayUniform
import app.render.uniform.Mat4Uniform
import app.render.uniform.SamplerUniform
import app.render.uniform.UniformLocator
import app.shader.entity.model.ShaderPin
import gl.frame.Texture

class PinNode(
    private val entity: ShaderPin,
    private val index: Int,
) : UniformLocator {

    private val pinName = buildString { append(entity.pinId) }
    /**
     * For a pin id "blur" this gives "blurTransform", and the size name below gives "blurSize".
     */
    private val transformName = buildString { append(entity.pinId).append(TRANSFORM_SUFFIX) }
    private val sizeName = buildString { append(entity.pinId).append(SIZE_SUFFIX) }

    private val pin = SamplerUniform(pinName)
    private val transform = Mat4Uniform(transformName)
    /**
     * Created only when requireSize is set; otherwise it stays null and both locate and setInput
     * skip it.
     */
    private val size = if (entity.requireSize) FloatArrayUniform(sizeName, 0.0f, 0.0f) else null

    override fun locate(location: Int) {
        pin.locate(location)
        transform.locate(location)
        size?.locate(location)
    }

    fun setInput(input: Texture) {
        pin.bindTexture(index, input)
        transform.upload(input.transform)
        // A 640x480 texture gives (640.0, 480.0). apply runs only after both components are
        // written.
        size?.setValue(0, input.width.toFloat())
        size?.setValue(1, input.height.toFloat())
        size?.apply()
    }

    companion object {
        const val PIN_PREFIX = "pin"
        const val TRANSFORM_SUFFIX = "Transform"
        const val SIZE_SUFFIX = "Size"
    }
}
