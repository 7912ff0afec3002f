/*
 * Sets up the EGL state that EglSurface and ImageFrame render with. The constructor initializes
 * the default display, picks one RGBA8888 config and creates a GLES 2 context, and it throws
 * IllegalStateException if any of these steps fails. Those classes then create window or pbuffer
 * surfaces from this config and bind them through makeCurrent. release takes down the context and
 * the display.
 */
package app.core.egl

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface

/**
 * An EGL display and a GLES 2 context, shared with sharedContext when one is given; flags may ask
 * for a config that a MediaCodec input surface accepts (FLAG_RECORDABLE). Surfaces made from it
 * draw with this context.
 */
class FilterContext @JvmOverloads constructor(sharedContext: EGLContext? = null, val flags: Int = 0) {
    val display: EGLDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
    val config: EGLConfig
    val context: EGLContext

    init {
        check(display != EGL14.EGL_NO_DISPLAY) { "unable to get EGL14 display" }
        val version = IntArray(2)
        check(EGL14.eglInitialize(display, version, 0, version, 1)) { "unable to initialize EGL14" }
        // Asking for both window and pbuffer surface types lets one config serve both
        // createWindowSurface and createOffscreenSurface.
        val attributes = mutableListOf(
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT or EGL14.EGL_PBUFFER_BIT,
        )
        // This goes before the EGL_NONE terminator because EGL stops reading attributes there;
        // flags 0x01 adds it, while flags 0 or 0x02 do not.
        if (flags and FLAG_RECORDABLE != 0) {
            attributes += listOf(EGLExt.EGL_RECORDABLE_ANDROID, 1)
        }
        attributes += EGL14.EGL_NONE
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        // At most one config is requested, and a count of 0 means none matched.
        check(EGL14.eglChooseConfig(display, attributes.toIntArray(), 0, configs, 0, 1, count, 0) && count[0] > 0) {
            "unable to find an RGBA8888 EGL config"
        }
        config = configs[0]!!
        // Passing sharedContext lets GL objects such as textures be used from both contexts.
        context = EGL14.eglCreateContext(display, config, sharedContext ?: EGL14.EGL_NO_CONTEXT,
            intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0)
        checkEgl("eglCreateContext")
    }

    /**
     * surface is a Surface or a SurfaceTexture.
     */
    fun createWindowSurface(surface: Any): EGLSurface {
        val eglSurface = EGL14.eglCreateWindowSurface(display, config, surface, intArrayOf(EGL14.EGL_NONE), 0)
        checkEgl("eglCreateWindowSurface")
        return eglSurface
    }

    fun createOffscreenSurface(width: Int, height: Int): EGLSurface {
        val eglSurface = EGL14.eglCreatePbufferSurface(display, config,
            intArrayOf(EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE), 0)
        checkEgl("eglCreatePbufferSurface")
        return eglSurface
    }

    fun makeCurrent(surface: EGLSurface) {
        check(EGL14.eglMakeCurrent(display, surface, surface, context)) { "eglMakeCurrent failed" }
    }

    fun swapBuffers(surface: EGLSurface): Boolean = EGL14.eglSwapBuffers(display, surface)

    fun setPresentationTime(surface: EGLSurface, nanoseconds: Long) {
        EGLExt.eglPresentationTimeANDROID(display, surface, nanoseconds)
    }

    fun releaseSurface(surface: EGLSurface) {
        EGL14.eglDestroySurface(display, surface)
    }

    /**
     * Unbinds the context from this thread before destroying it, then releases the thread's EGL
     * state and terminates the display.
     */
    fun release() {
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
        EGL14.eglDestroyContext(display, context)
        EGL14.eglReleaseThread()
        EGL14.eglTerminate(display)
    }

    /**
     * eglGetError reports the most recent EGL error on this thread, so this check must follow the
     * call it covers directly; an error of 12291 reads as "step: EGL error 0x3003".
     */
    private fun checkEgl(step: String) {
        val error = EGL14.eglGetError()
        check(error == EGL14.EGL_SUCCESS) { step + ": EGL error 0x" + Integer.toHexString(error) }
    }

    companion object {
        /** Asks for a config that can feed a video encoder's input surface. */
        const val FLAG_RECORDABLE = 0x01
    }
}
