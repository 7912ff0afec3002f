/*
 * Stores a fixed-length float vector for a shader uniform and uploads it with the glUniform call
 * matching its length. The length is set once by the constructor's varargs; setValue writes single
 * elements under the same lock as apply.
 */
package app.render.uniform;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class FloatArrayUniform implements UploadableUniform {
    public final String name;
    public final float[] values;
    public int location;

    public FloatArrayUniform(@NotNull String name, @NotNull float... values) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(values, "values");
        this.name = name;
        // An array passed directly is kept, not copied, so later writes by the caller reach the
        // uniform.
        this.values = values;
        this.location = -1;
    }

    @Override
    public void locate(int programHandle) {
        this.location = GLES20.glGetUniformLocation(programHandle, this.name);
    }

    @Override
    public synchronized void apply() {
        if (this.location == -1) {
            return;
        }
        // Lengths 1 to 4 pick the matching vector call, e.g. two floats go through glUniform2fv;
        // any other length uploads nothing.
        switch (this.values.length) {
            case 1:
                GLES20.glUniform1fv(this.location, 1, FloatBuffer.wrap(this.values));
                return;
            case 2:
                GLES20.glUniform2fv(this.location, 1, FloatBuffer.wrap(this.values));
                return;
            case 3:
                GLES20.glUniform3fv(this.location, 1, FloatBuffer.wrap(this.values));
                return;
            case 4:
                GLES20.glUniform4fv(this.location, 1, FloatBuffer.wrap(this.values));
                return;
            default:
                return;
        }
    }

    public final synchronized void setValue(int index,float value){
        // Indices past the end throw here; a negative index fails on the array access instead.
        if (index >= this.values.length) {
            throw(new IllegalStateException("vararg size is wrong!"));
        } else {
            this.values[index] = value;
        }
    }
}
