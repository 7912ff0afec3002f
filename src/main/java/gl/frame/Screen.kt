/*
 * Targets the window's default framebuffer. bind() sets the viewport to the given size and binds
 * framebuffer 0. swap() and release() do nothing because it owns no GL objects.
 */
package gl.frame

import android.opengl.GLES20

class Screen(override val width: Int, override val height: Int): FrameTarget {

    override fun bind() {
        bindWithViewport(width, height)
    }

    override fun swap() {}

    override fun release() {}

    companion object ScreenFactory {
        fun bindWithViewport(width: Int, height: Int) {
            GLES20.glViewport(0, 0, width, height)
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        }
    }
}
