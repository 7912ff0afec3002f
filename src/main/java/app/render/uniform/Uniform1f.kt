/*
 * Holds one float shader uniform. locate() caches its location in a linked program, and apply()
 * uploads the value after passing it through the optional Curve. The setter and apply() share the
 * instance lock.
 */
package app.render.uniform

import android.opengl.GLES20

open class Uniform1f(val name: String, val defaultValue: Float, private val transform: Curve?): UploadableUniform {
    var value: Float = defaultValue
        @Synchronized set

    private var location: Int = -1

    override fun locate(program: Int) {
        location = GLES20.glGetUniformLocation(program, name)
    }

    /**
     * Changed means the value differs from its default, so reset() makes this false again.
     */
    open fun isChanged() = defaultValue != value

    fun reset() { value = defaultValue }

    @Synchronized
    override fun apply() {
        GLES20.glUniform1f(location, transform?.map(value) ?: value)
    }

    companion object Uniform1fFactory {
        fun create(name: String, defaultValue: Float): Uniform1f {
            return Uniform1f(name, defaultValue, null)
        }
    }
}
