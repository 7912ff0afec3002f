package gl.frame

import android.opengl.GLES20

/**
 * A texture that is prepared, bound and released, and reports its size in pixels.
 */
interface Texture2 {
    fun swap()

    fun bind()

    /**
     * Returns drawing to the default framebuffer.
     */
    fun unbind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    fun release()

    val width: Int

    val height: Int
}
