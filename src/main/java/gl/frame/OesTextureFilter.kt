/*
 * Draws the newest image of a SurfaceTexture-backed external OES texture into a FramebufferRing,
 * rotated by rotation degrees and cropped to aspectRatio when that is set. render() runs each
 * frame: it latches the image, sizes and binds the ring, clears to gray, draws a four-vertex strip
 * sampling the OES texture, and swaps. inputTransform is rebuilt every frame from the
 * SurfaceTexture matrix plus rotation. sourceTransform is rebuilt only after a setter marks the
 * filter dirty.
 */
package gl.frame

import android.graphics.Color
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import app.image.loader.GlClear
import app.image.loader.Matrices
import app.image.loader.QuadGeometry
import app.image.loader.MatrixUtilKt.fillOrthographic
import app.image.loader.MatrixUtilKt.rotateM
import app.image.loader.MatrixUtilKt.scaleM
import app.image.loader.MatrixUtilKt.translateM
import app.image.loader.RotationUtilKt.isHalfTurn
import app.image.loader.RotationUtilKt.normalizeDegrees
import app.render.uniform.Mat4Uniform
import app.render.uniform.ProgramBinder
import app.render.uniform.SamplerUniform
import app.render.uniform.ShaderSource
import app.render.uniform.VertexAttribute
import kotlin.math.max
import kotlin.math.min

class OesTextureFilter(private var width: Int,
                       private var height: Int): ShaderSource {

    /**
     * Quad positions become texture coordinates: sourceTransform, holding the crop, is applied
     * first, then inputTransform, holding the SurfaceTexture matrix and rotation.
     */
    override fun getVertexSource(): String = """
attribute vec4 position;

varying vec2 textureCoordinate;

uniform highp mat4 sourceTransform;
uniform highp mat4 inputTransform;

void main() {
    gl_Position = position;
    textureCoordinate = (inputTransform * (sourceTransform*position)).xy;
}"""

    override fun getFragmentSource(): String = """
#extension GL_OES_EGL_image_external : require
varying highp vec2 textureCoordinate;

uniform samplerExternalOES sourceOes;

void main() {
    gl_FragColor = texture2D(sourceOes, textureCoordinate);
}"""

    private val position = VertexAttribute.create("position", QuadGeometry.create())
    private val sourceSampler = SamplerUniform("sourceOes")
    private val inputTransform = Mat4Uniform("inputTransform")
    private val sourceTransform = Mat4Uniform("sourceTransform")
    val surfaceTexture: SurfaceTexture
        get() = oesSource.surfaceTexture
    private var transform = Matrices.identity()
    private var ring: FramebufferRing? = null
    private var dirty: Boolean = true
    var rotation: Int = 0
        set(value) {
            // Only multiples of 90 pass, negatives included (-90 % 90 is 0). Anything else throws
            // IllegalArgumentException before dirty or the stored value change.
            require(value % 90 == 0) { "rotation $value, not support" }
            dirty = true
            field = normalizeDegrees(value)
        }
    var aspectRatio: Float? = null
        set(value) {
            dirty = true
            field = value
        }

    fun setSize(width: Int, height: Int) {
        dirty = true
        this.width = width
        this.height = height
    }

    fun release() {
        ProgramBinder.delete(this)
        ring?.release()
        surfaceTexture.release()
        GLES20.glDeleteTextures(1, intArrayOf(oesSource.textureId), 0)
    }

    private val oesSource = object : Texture {
        // Created lazily on first access, after init has filled textureId; the filter's
        // surfaceTexture property exposes it.
        val surfaceTexture: SurfaceTexture by lazy { SurfaceTexture(textureId) }
        override val textureId: Int
        override val transform: FloatArray = FloatArray(16)
            get() {
                surfaceTexture.getTransformMatrix(field)
                if (rotation != 0) {
                    translateM(rotateM(translateM(field,.5f, .5f, .0f), rotation.toFloat(), .0f, .0f , 1f),
                        -.5F, -.5F, .0F)
                }
                return field
            }
        override fun bindTexture(textureUnit: Int) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit)
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        }

        override val height: Int
            get() = rotatedHeight()

        override val width: Int
            get() = rotatedWidth()

        // Binding the fresh name to GL_TEXTURE_EXTERNAL_OES gives it that target, and this runs
        // during construction, so a GL context must be current when the filter is built.
        init {
            val textures = IntArray(1)
            GLES20.glGenTextures(1, textures, 0)
            textureId = textures[0]
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        }
    }

    init {
        ProgramBinder.bind(this, OesTextureFilter::class)
    }

    /**
     * The ring is recreated, and the old one released, only when windowSize changes. The ring
     * itself is returned, and after swap() its get(0) is the frame just drawn.
     */
    fun render(id: String, windowSize: Int): FrameSource { // render to texture buffer
        if (ring == null || ring!!.windowSize != windowSize) {
            ring?.release()
            ring = FramebufferRing(windowSize)
        }
        // Latching the newest image also refreshes the matrix read by oesSource.transform, so this
        // must precede the inputTransform upload.
        surfaceTexture.updateTexImage()
        // For rotated 1280×720 and aspectRatio 2, width is min(1280, 1440) = 1280 and height is
        // min(720, 640) = 640. The output is 1280×640.
        val destWidth = if (aspectRatio != null) min(rotatedWidth(), (rotatedHeight() * aspectRatio!!).toInt())
                        else rotatedWidth()
        val destHeight = if (aspectRatio != null) min(rotatedHeight(), (rotatedWidth() / aspectRatio!!).toInt())
                        else rotatedHeight()
        ring?.resize(destWidth, destHeight)
        ring?.bind()
        GlClear.instance.clearWithColor(Color.GRAY)
        ProgramBinder.use(this)
        sourceSampler.bindTexture(1, oesSource)
        inputTransform.upload(oesSource.transform)
        if (dirty) {
            scaleM(translateM(fillOrthographic(transform), .5f, .5f, .0f), .5f, .5f, 1f)
            if (aspectRatio != null) {
                // For rotated 1280×720 and aspectRatio 1, the destination is 720×720. widthRatio
                // is 0.5625, heightRatio is 1 and resizeRatio is 1. So x is scaled by 720/1280 =
                // 0.5625 and y by 1, and only that fraction of the source width gets sampled.
                val widthRatio = destWidth.toFloat() / rotatedWidth()
                val heightRatio = destHeight.toFloat() / rotatedHeight()
                val resizeRatio = max(widthRatio, heightRatio)
                val scaledWidth = rotatedWidth() * resizeRatio
                val scaledHeight = rotatedHeight() * resizeRatio
                scaleM(transform, destWidth.toFloat() / scaledWidth, destHeight.toFloat() / scaledHeight, 1.0f)
            }
            dirty = false
        }
        sourceTransform.upload(transform)
        position.enable()
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        // Swapping before the return makes the ring's offset 0 refer to this draw.
        ring?.swap()
        position.disable()
        return ring!!
    }

    /**
     * When isHalfTurn(rotation) is false, the stored width and height trade places for both the
     * ring size and oesSource's reported dimensions.
     */
    private fun rotatedWidth() = if (isHalfTurn(rotation)) width else height
    private fun rotatedHeight() = if (isHalfTurn(rotation)) height else width
}
