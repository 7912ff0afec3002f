/*
 * Draws a texture onto the screen framebuffer over a solid background, rotated in right-angle
 * steps and scaled to fit the view. begin must bind the shader program built from the two sources
 * below before draw runs, and release deletes that program. draw clears, selects a rotated quad,
 * derives per-axis scale factors from the frame and view sizes, and uploads them through an
 * orthographic matrix.
 */
package app.render.viewport

import android.graphics.Color
import android.opengl.GLES20
import app.image.loader.AspectFit
import app.image.loader.GlClear
import app.image.loader.QuadGeometry
import app.image.loader.MatrixUtilKt.fillOrthographic
import app.image.loader.MatrixUtilKt.scaleM
import app.image.loader.RotationUtilKt.isHalfTurn
import app.image.loader.RotationUtilKt.isQuarterTurn
import app.image.loader.RotationUtilKt.normalizeDegrees
import app.render.uniform.Mat4Uniform
import app.render.uniform.ProgramBinder
import app.render.uniform.SamplerUniform
import app.render.uniform.ShaderSource
import app.render.uniform.VertexAttribute
import gl.frame.Screen
import gl.frame.Texture

class TextureDrawer @JvmOverloads constructor(backgroundColor:Int? = null): FrameStage, ShaderSource {

    companion object{
        const val DEFAULT_BACKGROUND = 0.2313f
    }

    private val vertexShader = """
attribute vec4 position;
attribute vec4 inputTextureCoordinate;
uniform mat4 matrix;
varying highp vec2 textureCoordinate;
void main() {
  gl_Position = matrix * position;
  textureCoordinate = inputTextureCoordinate.xy;
}
        """

    private val fragmentShader = """
uniform sampler2D originalTexture;
varying highp vec2 textureCoordinate;
void main() {
   gl_FragColor = texture2D(originalTexture, textureCoordinate);
}
        """

    private val positionAttribute = VertexAttribute("position")
    /**
     * Texture corners in triangle-strip order, matching the four-vertex strip drawn in draw.
     */
    private val texCoordAttribute = VertexAttribute.create("inputTextureCoordinate", floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f))
    private val textureUniform = SamplerUniform("originalTexture")
    private val matrixUniform = Mat4Uniform("matrix")
    private val matrix = FloatArray(16)

    private val backgroundRed: Float
    private val backgroundGreen: Float
    private val backgroundBlue: Float

    /**
     * Colour channels from 0 to 255 map to GL's 0 to 1; for example, red 255 becomes 1.0. Alpha is
     * ignored, since the clear always uses alpha 1.
     */
    init {
        if (backgroundColor == null) {
            backgroundRed = DEFAULT_BACKGROUND
            backgroundGreen = DEFAULT_BACKGROUND
            backgroundBlue = DEFAULT_BACKGROUND
        } else {
            backgroundRed = Color.red(backgroundColor) / 255f
            backgroundGreen = Color.green(backgroundColor) / 255f
            backgroundBlue = Color.blue(backgroundColor) / 255f
        }
    }

    override fun getFragmentSource(): String {
        return fragmentShader
    }

    override fun getVertexSource(): String {
        return vertexShader
    }

    override fun begin() {
        ProgramBinder.bind(this, TextureDrawer::class)
    }

    override fun release() {
        ProgramBinder.delete(this)
    }

    override fun draw(
        input: Texture,
        viewWidth: Int,
        viewHeight: Int,
        frameWidth: Int,
        frameHeight: Int,
        rotation: Int
    ) {
        Screen.bindWithViewport(viewWidth, viewHeight)
        GlClear.instance.clearWithRgba(backgroundRed, backgroundGreen, backgroundBlue, 1f)
        ProgramBinder.use(this)
        // applyRotation runs before the scale checks, so a rotation that does not normalize to 0,
        // 90, 180 or 270 fails there first.
        applyRotation(rotation)
        positionAttribute.enable()
        texCoordAttribute.enable()
        textureUniform.bindTexture(0, input)

        val scale = AspectFit.instance.computeScale(viewWidth, viewHeight, frameWidth, frameHeight, rotation)
        // Scaled sizes are truncated to whole pixels.
        val scaledFrameWidth = (frameWidth * scale).toInt()
        val scaledFrameHeight = (frameHeight * scale).toInt()
        // For a quarter turn the scaled sides swap: a 1000x500 frame at scale 0.5 gives 500x250,
        // so scaleWidth is 250 and scaleHeight is 500. For a half turn the sides stay as they are,
        // and any other rotation throws.
        val scaleWidth = when {
            isQuarterTurn(rotation) -> scaledFrameHeight.toFloat()
            isHalfTurn(rotation) -> scaledFrameWidth.toFloat()
            else -> throw IllegalStateException("rotation is $rotation, not support")
        }
        val scaleHeight = when {
            isQuarterTurn(rotation) -> scaledFrameWidth.toFloat()
            isHalfTurn(rotation) -> scaledFrameHeight.toFloat()
            else -> throw IllegalStateException("rotation is $rotation, not support")
        }

        // Dividing by the view size gives the quad's fraction of the view; for example, 250 over a
        // 1000-pixel-wide view is 0.25. The shared matrix buffer is filled and scaled again on
        // every draw.
        scaleM(fillOrthographic(matrix), scaleWidth / viewWidth, scaleHeight / viewHeight, 1f)

        matrixUniform.upload(matrix)

        // The four-vertex strip draws the quad as two triangles, and the attributes are disabled
        // afterwards.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        positionAttribute.disable()
        texCoordAttribute.disable()
    }

    private fun applyRotation(rotation: Int) {
        val degree = normalizeDegrees(rotation)
        when (degree) {
            0 -> positionAttribute.setValues(QuadGeometry.rotation0())
            90 -> positionAttribute.setValues(QuadGeometry.rotation90())
            180 -> positionAttribute.setValues(QuadGeometry.rotation180())
            270 -> positionAttribute.setValues(QuadGeometry.rotation270())
            else -> error("Wrong rotation degree $rotation")
        }
    }
}
