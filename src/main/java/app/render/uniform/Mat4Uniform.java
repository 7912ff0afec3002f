/*
 * Holds a 4x4 matrix uniform: upload writes a given matrix at once, while setValue stores a copy
 * that applyIfSet uploads later. The stored array is allocated on the first setValue and reused
 * after that.
 */
package app.render.uniform;

import android.opengl.GLES20;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Mat4Uniform implements UniformLocator {
    public final String name;
    public float[] matrix;
    public int location;

    public Mat4Uniform(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.location = -1;
    }


    @Override
    public void locate(int programHandle) {
        this.location = GLES20.glGetUniformLocation(programHandle, this.name);
    }

    public final void setValue(@NotNull float[] value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (matrix == null) {
            matrix = new float[16];
        }
        float[] m = matrix;
        // Copies exactly 16 floats; a longer array has its tail ignored and a shorter one throws
        // an IndexOutOfBoundsException.
        System.arraycopy(value, 0, m, 0, 16);
    }

    public final void applyIfSet() {
        // Does nothing until setValue has stored a matrix.
        float[] m = matrix;
        if (m != null) {
            if (m != null && m.length == 16) {
                if (m == null) {
                    Intrinsics.throwNpe();
                }
                upload(m);
            }
        }
    }

    // Expects a 4x4 matrix in column-major order.
    public final void upload(@NotNull float[] value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (value.length == 16) {
            // OpenGL ES 2.0 requires the transpose argument to be false.
            GLES20.glUniformMatrix4fv(this.location, 1, false, value, 0);
        } else {
            throw(new IllegalStateException("matrix's size is not 16"));
        }
    }
}
