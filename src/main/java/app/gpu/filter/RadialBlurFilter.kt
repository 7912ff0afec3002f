/*
 * Blends a sharp and a blurred copy of a frame so the image stays sharp around a center point and
 * fades into the blur farther out. Radius and center are Uniform1f values built with RadiusMapper,
 * CenterXMapper and CenterYMapper, while width and height are taken from the blurred texture on
 * every render. render binds the output, selects the program, puts the sharp image on unit 3 and
 * the blurred one on unit 0, then draws a four-vertex triangle strip.
 */
package app.gpu.filter

import android.opengl.GLES20
import app.image.loader.GlClear
import app.render.uniform.ProgramBinder
import app.render.uniform.SamplerUniform
import app.render.uniform.Uniform1f
import gl.frame.Texture
import gl.frame.FrameTarget

class RadialBlurFilter : GlFilter(VERTEX_SHADER, FRAGMENT_SHADER) {
    private val textureParam: SamplerUniform = SamplerUniform("inputImageTexture2")
    val radiusParam: Uniform1f = Uniform1f("radius", 0f, RadiusMapper)
    val centerXParam: Uniform1f = Uniform1f("centerX", 0f, CenterXMapper)
    /**
     * Uses CenterYMapper, so an input of 0 becomes 1 and an input of 100 becomes 0.
     */
    val centerYParam: Uniform1f = Uniform1f("centerY", 0f, CenterYMapper)
    private val widthParam: Uniform1f = Uniform1f.create("width", 0f)
    private val heightParam: Uniform1f = Uniform1f.create("height", 0f)

    init {
        ProgramBinder.bind(this, RadialBlurFilter::class)
    }

    /**
     * Nothing is drawn unless the radius reports a change; a change to the center alone does not
     * count here.
     */
    override fun shouldSkip(): Boolean {
        return !radiusParam.isChanged()
    }

    /**
     * Returns false without touching GL state when shouldSkip is true, and returns true after
     * drawing.
     */
    fun render(output: FrameTarget, blurred: Texture, sharp: Texture): Boolean {
        if (this.shouldSkip()) {
            return false
        } else {
            output.bind()
            GlClear.instance.clearToRgbaIfSupported(0.5F, 0f, 0.5f, 1f)
            ProgramBinder.use(this)
            // The sharp image goes to texture unit 3
            textureParam.bindTexture(3, sharp)
            val frameTexture: Texture = blurred
            // Width and height come from the blurred frame and turn normalized distances into pixels, so both
            // inputs are expected to have the same size for the center to line up.
            widthParam.value = frameTexture.width.toFloat()
            heightParam.value = frameTexture.height.toFloat()

            // Runs after width and height are assigned, so each apply() sees this frame's sizes.
            for (uniform in uniforms) {
                uniform.apply()
            }

            sourceTexture.bindTexture(0, blurred)
            transformUniform.upload(blurred.transform)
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
        const val VERTEX_SHADER: String = "\nattribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nattribute vec4 inputTextureCoordinate2;\n\nvarying vec2 textureCoordinate;\n\nvoid main() {\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}\n"
        /**
         * Distances are measured in pixels, and the radius is a fraction of the width, so the
         * sharp area stays round on frames that are not square. With a width of 1000 and a radius
         * of 0.2, the absolute radius is 200 px. Pixels within 60 px of the center show the sharp
         * image and pixels beyond 200 px show the blurred one. Between those distances smoothstep
         * blends the two, giving an even 0.5 mix at 130 px.
         */
        const val FRAGMENT_SHADER: String = "\nvarying highp vec2 textureCoordinate;\n\nuniform sampler2D source;\nuniform sampler2D inputImageTexture2;\n\nuniform highp float centerX;\nuniform highp float centerY;\nuniform highp float radius;\nuniform highp float width;\nuniform highp float height;\n\nvoid main()\n{\n    highp vec4 sharpImageColor = texture2D(inputImageTexture2, textureCoordinate);\n    highp vec4 blurredImageColor = texture2D(source, textureCoordinate);\n\n    highp float blurIntensity = 0.0;\n    highp float dx = (textureCoordinate.x - centerX) * width;\n    highp float dy = (textureCoordinate.y -centerY) * height;\n    highp float distance = sqrt(dx*dx + dy*dy);\n    highp float absoluteRadius =  radius * width;\n\n//    if (distance <= (radius * width * 0.3)) {\n//        blurIntensity = 0.0;\n//        gl_FragColor = sharpImageColor;\n//    } else if (distance <= (radius * width)) {\n//        blurIntensity = smoothstep(1.0, 0.0, (radius * width - distance) / (radius * width * 0.7));\n//        gl_FragColor = vec4(1.,0.,0.,0.);\n//    } else {\n//        blurIntensity = 1.0;\n//        gl_FragColor = blurredImageColor;\n//    }\n\n    blurIntensity = smoothstep(absoluteRadius * 0.3, absoluteRadius, distance);\n    gl_FragColor = mix(sharpImageColor, blurredImageColor, blurIntensity);\n}\n"
    }
}
