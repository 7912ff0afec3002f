/*
 * Keeps a long value with a default for a shader uniform, finds its location by name in a linked
 * program and uploads it through glUniform1i.
 */
package app.render.uniform;

import android.opengl.GLES20;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class LongUniform implements UploadableUniform {
    public final String name;
    public long value;
    public int location;
    public final long defaultValue;

    public LongUniform(@NotNull String name, long defaultValue) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.defaultValue = defaultValue;
        this.value = this.defaultValue;
        this.location = -1;
    }

    /**
     * Compares against the default, which reset restores.
     */
    public boolean isChanged() {
        return this.defaultValue != this.value;
    }

    @Override
    public synchronized void apply() {
        // The int cast keeps only the low 32 bits, e.g. 4294967297 uploads as 1.
        GLES20.glUniform1i(this.location, (int) this.value);
    }

    public final long getValue() {
        return this.value;
    }

    public final void reset() {
        this.value = this.defaultValue;
    }

    @Override
    public void locate(int programHandle) {
        this.location = GLES20.glGetUniformLocation(programHandle, this.name);
    }

    public final synchronized void setValue(long value) {
        this.value = value;
    }
}
