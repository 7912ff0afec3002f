package gl.frame

import android.opengl.GLES20

/**
 * What frames are drawn into (the screen, a framebuffer ring or an off-screen surface): it is
 * bound, swapped and released, and reports its size in pixels.
 */
interface FrameTarget {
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
