/*
 * Plays a video file, muted and looping, into a SurfaceTexture over an external OES texture. It
 * offers that texture both as a Texture and as a FrameSource whose get() returns the same object
 * for any offset. Construction creates the texture and starts playback, and each bindTexture()
 * latches the newest decoded frame, which transform then describes. If opening or preparing fails,
 * the error is logged, player stays null, and width and height report 1.
 */
package gl.frame

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.util.Log
import android.view.Surface
import app.image.loader.PathResolver

class VideoInput(path: String, private val mipmap: Boolean) : FrameSource, Texture {

    override val textureId: Int
    val surfaceTexture: SurfaceTexture
    override val transform: FloatArray = FloatArray(16)
        get() {
            surfaceTexture.getTransformMatrix(field)
            return field
        }

    var player: MediaPlayer? = null

    init {
        val pictures = IntArray(1)
        GLES20.glGenTextures(1, pictures, 0)
        textureId = pictures[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        val filterMode = GLES20.GL_LINEAR
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, filterMode)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, filterMode)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT)
        surfaceTexture = SurfaceTexture(textureId)
        try {
            val mediaPlayer = MediaPlayer()
            mediaPlayer.setDataSource(path)
            mediaPlayer.setSurface(Surface(surfaceTexture))
            mediaPlayer.setVolume(0.0f, 0.0f)
            mediaPlayer.setLooping(true)
            player = mediaPlayer
            // prepare() is the blocking variant, so the constructor waits until the file is ready
            // before start().
            player?.prepare()
            player?.start()
        } catch (e: Exception) {
            player?.release()
            player = null
            Log.e(TAG, "open file error", e)
        }
    }

    override fun update() {}

    override val height: Int
        get() = if (player == null) 1 else player!!.videoHeight

    override val width: Int
        get() = if (player == null) 1 else player!!.videoWidth

    override fun release() {
        player?.stop()
        player?.release()
        surfaceTexture.release()
    }

    override fun bindTexture(textureUnit: Int) {
        // Latching happens on every bind, so binding twice in one frame can pick up different
        // images; it needs the GL context current on this thread.
        surfaceTexture.updateTexImage()
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, this.textureId)
    }

    override fun get(offset: Int): Texture {
        return this
    }

    companion object VideoInputFactory {
        const val TAG = "RealTimeVideoInput"
        fun create(baseFolder: String, path: String, mipmap: Boolean) : VideoInput {
            // The path is resolved against baseFolder before the player opens it.
            val fullPath = PathResolver.instance.resolvePath(baseFolder, path)
            return VideoInput(fullPath, mipmap)
        }
    }
}
