/*
 * Feeds per-vertex float data to a shader attribute from a native-order direct buffer. locate()
 * caches the attribute location, and setValues() or uploadAndEnable() fill the buffer. enable()
 * then points the attribute at that buffer, so locate() has to run first.
 */
package app.render.uniform

import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class VertexAttribute(val name: String, val dimension: Int = 2, size: Int = 4): UniformLocator {
    private var location: Int = -1

    override fun locate(program: Int) {
        location = GLES20.glGetAttribLocation(program, name)
    }

    /**
     * Capacity is size vertices of dimension floats at 4 bytes each; the defaults give 2 × 4 × 4 =
     * 32 bytes, or 8 floats. Putting more floats than that throws BufferOverflowException.
     */
    val buffer: FloatBuffer = ByteBuffer
            .allocateDirect(dimension * size * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()

    fun setValues(values: FloatArray) {
        buffer.position(0)
        buffer.put(values).position(0)
    }

    fun uploadAndEnable(vararg value: Float) {
        buffer.position(0)
        buffer.put(value).position(0)
        enable()
    }

    fun enable() {
        // glVertexAttribPointer reads from the buffer's current position, so it is rewound before
        // every hand-off.
        buffer.position(0)
        GLES20.glVertexAttribPointer(location, dimension, GLES20.GL_FLOAT, false, 0, buffer)
        GLES20.glEnableVertexAttribArray(location)
    }

    fun disable() {
        GLES20.glDisableVertexAttribArray(location)
    }

    companion object VertexAttributeFactory {
        fun create(name: String, initialValue: FloatArray): VertexAttribute {
            return VertexAttribute(name).apply {
                setValues(initialValue)
            }
        }
    }
}
