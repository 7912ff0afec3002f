package app.core.egl

import android.opengl.GLES20
import gl.frame.FrameTarget

/**
 * An off-screen EGL surface of a fixed size, used as a render target; isCurrent makes it current
 * at once.
 */
class ImageFrame(
    private val filterContext: FilterContext,
    override val width: Int,
    override val height: Int,
    isCurrent: Boolean,
) : FrameTarget {
    private val eglSurface = filterContext.createOffscreenSurface(width, height)

    init {
        if (isCurrent) makeCurrent()
    }

    fun makeCurrent() {
        filterContext.makeCurrent(eglSurface)
    }

    override fun bind() {
        makeCurrent()
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glViewport(0, 0, width, height)
    }

    override fun swap() {
        filterContext.swapBuffers(eglSurface)
    }

    override fun release() {
        filterContext.releaseSurface(eglSurface)
    }
}
