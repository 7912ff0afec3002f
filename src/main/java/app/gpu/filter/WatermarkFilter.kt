/*
 * Draws a source image with a watermark layered over it, using the watermark's alpha to decide how
 * much of each shows. render binds the output and selects the program. It puts the watermark on
 * unit 1 with its transform matrix and the source on unit 0 with the source's own transform, then
 * draws a four-vertex triangle strip.
 */
package app.gpu.filter

import android.opengl.GLES20
import app.image.loader.GlClear
import app.render.uniform.Mat4Uniform
import app.render.uniform.ProgramBinder
import app.render.uniform.SamplerUniform
import gl.frame.Texture
import gl.frame.FrameTarget

class WatermarkFilter : GlFilter(VERTEX_SHADER, FRAGMENT_SHADER) {
    private val watermarkTextureParam: SamplerUniform = SamplerUniform("watermark")
    private val watermarkTransformParam: Mat4Uniform = Mat4Uniform("watermarkTransform")

    init {
        ProgramBinder.bind(this, WatermarkFilter::class)
    }

    /**
     * Always false, so render draws on every call and always returns true.
     */
    override fun shouldSkip(): Boolean {
        return false
    }

    fun render(output: FrameTarget, source: Texture, watermark: Texture): Boolean {
        if (this.shouldSkip()) {
            return false
        } else {
            output.bind()
            GlClear.instance.clearToRgbaIfSupported(0.5f, 0.5f, 0f, 1f)
            ProgramBinder.use(this)
            // The watermark goes to texture unit 1
            watermarkTextureParam.bindTexture(1, watermark)
            watermarkTransformParam.upload(watermark.transform)

            for (uniform in uniforms) {
                uniform.apply()
            }

            sourceTexture.bindTexture(0, source)
            transformUniform.upload(source.transform)
            positionAttribute.enable()
            textureCoordinateAttribute.enable()
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
            output.unbind()
            positionAttribute.disable()
            textureCoordinateAttribute.disable()
            return true
        }
    }

    companion object {
        /**
         * Passes the whole vec4 coordinate rather than just xy, so the fragment shader can
         * multiply it by the 4x4 watermarkTransform.
         */
        const val VERTEX_SHADER: String =
            "\nattribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n\nvarying vec4 textureCoordinate;\n\nvoid main() {\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate;\n}\n"
        /**
         * watermarkTransform maps each source position into watermark texture space. The output is
         * mix(source, watermark, watermark alpha): with an alpha of 0.25 the pixel is 75% source
         * and 25% watermark, and where alpha is 0 the source shows unchanged.
         */
        const val FRAGMENT_SHADER: String =
            "\nvarying highp vec4 textureCoordinate;\n\nuniform sampler2D source;\nuniform sampler2D watermark;\nuniform highp mat4 watermarkTransform;\n\nlowp vec4 getWatermark(highp vec4 textureCoordinate)\n{\n    highp vec2 pos = (watermarkTransform * textureCoordinate).xy;\n    return texture2D(watermark, pos);\n}\n\nvoid main()\n{\n    highp vec4 watermarkColor = getWatermark(textureCoordinate);\n    highp vec4 sourceColor = texture2D(source, textureCoordinate.xy);\n\n    gl_FragColor = mix(sourceColor, watermarkColor,watermarkColor.a);\n}\n"
    }
}
