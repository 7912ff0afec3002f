/*
 * Keeps an int uniform value with its default, finds its location by name in a linked program and
 * uploads it with glUniform1i. Values start at the default; reset restores it and isChanged
 * compares against it.
 */
package app.render.uniform;

import android.opengl.GLES20;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class IntUniform implements UploadableUniform {
    public final String name;
    public int value;
    public int location;
    public final int defaultValue;

    public IntUniform(@NotNull String name, int defaultValue) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.defaultValue = defaultValue;
        this.value = this.defaultValue;
        this.location = -1;
    }

    public boolean isChanged() {
        return this.defaultValue != this.value;
    }

    /**
     * Writes to whichever program is current, so the owning program has to be in use first; GL
     * ignores a location of -1.
     */
    @Override
    public synchronized void apply() {
        GLES20.glUniform1i(this.location, this.value);
    }

    public final int getValue() {
        return this.value;
    }

    public final void reset() {
        this.value = this.defaultValue;
    }

    @Override
    public void locate(int programHandle) {
        this.location = GLES20.glGetUniformLocation(programHandle, this.name);
    }

    public final synchronized void setValue(int value) {
        this.value = value;
    }
}
