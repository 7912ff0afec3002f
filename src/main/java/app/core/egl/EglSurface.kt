package app.core.egl

import android.view.Surface

/**
 * An EGL window surface over a Surface (for example a video encoder's input) drawn with the given
 * context. releaseSurface hands the Surface's release to this object; isCurrent makes it current
 * at once.
 */
class EglSurface(
    private val filterContext: FilterContext,
    private var surface: Surface?,
    private val releaseSurface: Boolean,
    isCurrent: Boolean,
) {
    private val eglSurface = filterContext.createWindowSurface(surface!!)

    init {
        if (isCurrent) makeCurrent()
    }

    fun makeCurrent() {
        filterContext.makeCurrent(eglSurface)
    }

    fun beginFrame() {
        makeCurrent()
    }

    fun endFrame() {
        swapBuffers()
    }

    fun swapBuffers(): Boolean = filterContext.swapBuffers(eglSurface)

    /**
     * The time stamp the next swapped frame carries, in nanoseconds.
     */
    fun setPresentationTime(nanoseconds: Long) {
        filterContext.setPresentationTime(eglSurface, nanoseconds)
    }

    fun release() {
        filterContext.releaseSurface(eglSurface)
        if (releaseSurface) surface?.release()
        surface = null
    }
}
