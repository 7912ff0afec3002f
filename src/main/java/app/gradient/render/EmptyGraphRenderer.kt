/*
 * Fallback renderer that draws one texture over a background texture with a fixed shader pair.
 * Almost every setter is ignored; the only state kept is the program binding, the background
 * texture from setFrame, the source matrix from setMatrix and the view size. create() binds the
 * program up front through begin(), and release() deletes it so a later begin() can bind it again.
 * Each addStep call pulls a texture from the step callback and clears the output target. It then
 * blends that texture over the background and draws one full-screen quad.
 */
package app.gradient.render

import android.opengl.GLES20
import app.image.loader.GLLogger
import app.image.loader.GlClear
import app.image.loader.QuadGeometry
import app.render.api.Renderer
import app.render.uniform.Mat4Uniform
import app.render.uniform.ProgramBinder
import app.render.uniform.SamplerUniform
import app.render.uniform.ShaderSource
import app.render.uniform.VertexAttribute
import gl.frame.FrameSource
import gl.frame.Texture
import gl.frame.FrameTarget

class EmptyGraphRenderer : Renderer, ShaderSource {

    /**
     * Guards begin() so the program is bound once; release() resets it.
     */
    private var attached: Boolean = false
    private var hasDrawn: Boolean = false

    companion object {
        /**
         * Returns an instance whose program is already bound, so addStep can be called straight
         * away.
         */
        fun create() : EmptyGraphRenderer {
            val renderer = EmptyGraphRenderer()
            renderer.begin()
            return renderer
        }
        private const val TAG = "EmptyGraph"
    }

    /**
     * The position is passed through unchanged as screenCoordinate, so the fragment transforms
     * work on clip-space coordinates from -1 to 1.
     */
    override fun getVertexSource() = """
attribute vec4 position;
varying vec4 screenCoordinate;
void main()
{
    screenCoordinate = position;
    gl_Position = position;
}"""

    /**
     * insideBox yields 1 only when v lies in [bottomLeft, topRight) on both axes, because
     * step(edge, v) is 1 once v >= edge. For v = (0.5, 1.2), step(0, v) = (1, 1) and step(1, v) =
     * (0, 1), so s = (1, 0) and the product is 0. getPin0 clamps every channel to that value, so
     * the pin is transparent black outside the unit square. main then mixes background and pin by
     * the pin's alpha.
     */
    override fun getFragmentSource() = """
lowp float insideBox(highp vec2 v, highp vec2 bottomLeft, highp vec2 topRight)
{
    lowp vec2 s = step(bottomLeft, v) - step(topRight, v);
    return s.x * s.y;
}

uniform highp mat4 pin0Transform;
uniform sampler2D pin0;

lowp vec4 getPin0(highp vec4 textureCoordinate)
{
    highp vec2 pos = (pin0Transform * textureCoordinate).xy;
    lowp vec4 color = texture2D(pin0, pos);
    lowp float alpha = insideBox(pos, vec2(0.), vec2(1.));

    color.a = min(color.a, alpha);
    color.r = min(color.r, alpha);
    color.g = min(color.g, alpha);
    color.b = min(color.b, alpha);
    return color;
}

uniform highp mat4 backgroundTransform;
uniform sampler2D background;

lowp vec4 getBackground(highp vec4 screenCoordinate)
{
    return texture2D(background, (backgroundTransform * screenCoordinate).xy);
}

varying highp vec4 screenCoordinate;
uniform highp mat4 sourceImageTransform;

void main()
{
    lowp vec4 backgroundColor = getBackground(screenCoordinate);
    lowp vec4 result = getPin0(sourceImageTransform * screenCoordinate);

    gl_FragColor = mix(backgroundColor, result,result.a);
}"""

    /**
     * Four vertices, drawn as a triangle strip in addStep.
     */
    val quad = VertexAttribute.create("position", QuadGeometry.create())
    val pin0Sampler = SamplerUniform("pin0")
    val pin0Transform = Mat4Uniform("pin0Transform")
    val backgroundSampler = SamplerUniform("background")
    val backgroundTransform = Mat4Uniform("backgroundTransform")
    val sourceTransform = Mat4Uniform("sourceImageTransform")

    /**
     * Stored in the sourceImageTransform uniform and sent to the program in addStep through
     * applyIfSet.
     */
    override fun setMatrix(mat: FloatArray) {
        sourceTransform.setValue(mat)
    }

    override fun begin() {
        if (attached) return
        ProgramBinder.bind(this, EmptyGraphRenderer::class)
        attached = true
    }

    override fun setSharpness(sharpness: Float) {
    }

    override fun setIntensity(intensity: Float) {
    }

    override fun setOpacity(opacity: Float) {
    }

    override fun setSaturation(saturation: Float) {
    }

    override fun setViewport(x: Int, y: Int, width: Int, height: Int) {
    }

    override fun setTransform(mat: FloatArray) {
    }

    override fun setContrast(contrast: Float) {
    }

    override fun end() {
        hasDrawn = true
    }

    /**
     * Deletes the program and clears attached so begin() binds it again.
     */
    override fun release() {
        ProgramBinder.delete(this)
        attached = false
    }

    override fun setScissor(x: Int, y: Int, width: Int, height: Int) {
    }

    private var viewWidth = 0
    private var viewHeight = 0
    override fun setSize(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
    }

    override fun setRotation(angle: Float) {
    }

    override fun setTranslation(x: Float, y: Float) {
    }

    private var background: Texture? = null

    /**
     * Kept by reference and sampled on texture unit 0 in addStep; until this is called, background
     * is null and its transform is not uploaded.
     */
    override fun setFrame(background: Texture) {
        this.background = background
    }

    override fun setTimestamp(timestamp: Long) {
    }

    override fun setCropRegion(x: Int, y: Int, width: Int, height: Int) {
    }

    override fun setOffset(x: Float, y: Float) {
    }

    override fun setScale(x: Float, y: Float) {
    }

    override fun setDrawRegion(x: Int, y: Int, width: Int, height: Int) {
    }

    /**
     * The step is invoked with an empty string and 1. Nothing is drawn if the step is null,
     * returns null, or has no texture in slot 0.
     */
    override fun addStep(step: ((String, Int) -> FrameSource?)?, finalOutput: FrameTarget) {
        val source = step?.invoke("", 1) ?: return
        val texture = source[0] ?: return

        // clear
        finalOutput.bind()
        // The target is bound before clearing, so the clear lands in finalOutput.
        GlClear.instance.clearToColor(0xFF0000FF.toInt())

        // The program must be current before the uniforms below are set, since GLES uniform calls
        // apply to the program in use.
        ProgramBinder.use(this)

        // Background uses texture unit 0 and the pin uses unit 1, so the two samplers never share
        // a unit.
        backgroundSampler.bindTexture(0, background)
        background?.transform?.let { backgroundTransform.upload(it) }

        sourceTransform.applyIfSet()
        pin0Sampler.bindTexture(1, texture)
        // The pin's own transform maps its coordinates into the unit square tested by insideBox.
        pin0Transform.upload(texture.transform)

        quad.enable()
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        // The target is unbound only after the draw call has been issued.
        finalOutput.unbind()
        quad.disable()

        GLLogger.log("finish drawing", TAG)
    }
}
