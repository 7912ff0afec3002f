package app.image.loader

import android.opengl.GLES20
import android.util.Log
import java.io.File

/**
 * Builds shader programs and reports GL errors to the log.
 */
object GLLogger {
    private const val TAG = "GLLogger"

    /**
     * Compiles both shaders and links them; returns the program id, or 0 when a step fails (the
     * reason goes to the log).
     */
    fun createProgram(vertexSource: String, fragmentSource: String): Int {
        val vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource)
        if (vertexShader == 0) return 0
        val fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
        if (fragmentShader == 0) {
            GLES20.glDeleteShader(vertexShader)
            return 0
        }
        val program = GLES20.glCreateProgram()
        if (program == 0) {
            log("glCreateProgram", TAG)
            return 0
        }
        GLES20.glAttachShader(program, vertexShader)
        GLES20.glAttachShader(program, fragmentShader)
        GLES20.glLinkProgram(program)
        val status = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
        // The shaders stay attached to the program; deleting them here only frees them with it.
        GLES20.glDeleteShader(vertexShader)
        GLES20.glDeleteShader(fragmentShader)
        if (status[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "Could not link program: " + GLES20.glGetProgramInfoLog(program))
            GLES20.glDeleteProgram(program)
            return 0
        }
        return program
    }

    private fun loadShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        if (shader == 0) {
            log("glCreateShader $type", TAG)
            return 0
        }
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val status = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        if (status[0] == 0) {
            Log.e(TAG, "Could not compile shader $type: " + GLES20.glGetShaderInfoLog(shader))
            GLES20.glDeleteShader(shader)
            return 0
        }
        return shader
    }

    /**
     * Reads a shader file named relative to the effect's folder.
     */
    fun readText(baseFolder: String, path: String): String =
        File(PathResolver.instance.resolvePath(baseFolder, path)).readText()

    /**
     * Logs every pending GL error, tagged with the step that was just done.
     */
    fun log(step: String, tag: String) {
        var error = GLES20.glGetError()
        while (error != GLES20.GL_NO_ERROR) {
            Log.e(tag, "$step: glError 0x" + Integer.toHexString(error))
            error = GLES20.glGetError()
        }
    }
}
