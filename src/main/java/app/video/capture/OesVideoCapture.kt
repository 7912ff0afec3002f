/*
 * Turns frames written into an external OES texture into Bitmaps. initialize() creates an
 * offscreen ImageFrame, binds this class's shader program, and wraps a new OES texture in a
 * SurfaceTexture for a producer to write into. captureBitmap() latches the newest frame, draws it
 * over a full quad into the ImageFrame and reads the pixels back; updateFrame() only latches.
 * initialize() must run first, since the lateinit surfaceTexture and outputSurface are unset until
 * then. releaseResources() frees the program, the SurfaceTexture and the ImageFrame.
 */
package app.video.capture

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import app.core.egl.FilterContext
import app.core.egl.ImageFrame
import app.image.loader.GlClear
import app.image.loader.QuadGeometry
import app.image.loader.ScreenCapture
import app.render.uniform.ProgramBinder
import app.render.uniform.SamplerUniform
import app.render.uniform.ShaderSource
import app.render.uniform.VertexAttribute
import gl.frame.Texture

class OesVideoCapture : ShaderSource {
    lateinit var surfaceTexture: SurfaceTexture
        private set
    private lateinit var outputSurface: ImageFrame

    private val positionAttribute: VertexAttribute =
        VertexAttribute.create("position", QuadGeometry.create())
    private val sampler = SamplerUniform("_input")
    private var textureId = 0

    /**
     * Adapter that lets SamplerUniform bind the OES texture. bindTexture targets
     * GL_TEXTURE_EXTERNAL_OES rather than a 2D target, and textureId reads the outer field, so it
     * reflects the id set by initialize().
     */
    private val filter by lazy {
        object : Texture {

            override val transform: FloatArray
                get() = FloatArray(16)

            override val width: Int
                get() = 0

            override val height: Int
                get() = 0

            override fun bindTexture(textureUnitIndex: Int) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnitIndex)
                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
            }

            override val textureId: Int
                get() = this@OesVideoCapture.textureId
        }
    }

    /**
     * Maps clip coordinates from -1..1 to 0..1 and flips y. For example, position (-1,-1) samples
     * texture coordinate (0,1), and (1,1) samples (1,0).
     */
    override fun getVertexSource(): String? {
        return """
attribute vec4 position;
varying highp vec2 textureCoordinate;
void main() {
  gl_Position = position;
  textureCoordinate = position.xy / 2.0 + 0.5;
  textureCoordinate = vec2(textureCoordinate.x,1.0-textureCoordinate.y);
}
"""
    }

    override fun getFragmentSource(): String? {
        return """
#extension GL_OES_EGL_image_external : require

uniform samplerExternalOES _input;
varying highp vec2 textureCoordinate;
void main() {
   gl_FragColor = texture2D(_input, textureCoordinate);
}
"""
    }

    /**
     * Latches a frame without drawing it, so a skipped frame is consumed and the next one can take
     * its place.
     */
    fun updateFrame() {
        outputSurface.makeCurrent()
        surfaceTexture.updateTexImage()
    }

    fun captureBitmap(): Bitmap {
        outputSurface.makeCurrent()
        surfaceTexture.updateTexImage()
        GlClear.instance.clearWithColor(Color.GRAY)
        // The viewport matches the ImageFrame, so the quad covers the whole area that is read
        // back.
        GLES20.glViewport(0, 0, outputSurface.width, outputSurface.height)
        ProgramBinder.use(this)
        positionAttribute.enable()
        sampler.bindTexture(0, filter)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4) // QuadGeometry
        positionAttribute.disable()
        outputSurface.unbind()
        return ScreenCapture.instance
            .screenBitmapR(outputSurface.width, outputSurface.height)!!
    }

    fun releaseResources() {
        ProgramBinder.delete(this)
        surfaceTexture.release()
        outputSurface.release()
    }

    fun initialize(width: Int, height: Int) {
        // The ImageFrame must be current before the program is bound and the texture generated,
        // because both calls act on the current GL context.
        outputSurface = ImageFrame(FilterContext(null, 0), width, height, isCurrent = true)
        outputSurface.makeCurrent()
        ProgramBinder.bind(this, OesVideoCapture::class)
        // external OES texture that receives the decoded frames
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        textureId = textures[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        surfaceTexture = SurfaceTexture(textureId)
    }
}
