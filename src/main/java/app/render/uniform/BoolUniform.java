/*
 * Holds a boolean shader uniform with a default and uploads it as the integer 1 or 0 to the
 * location found by locate. value starts at the default; reset restores it and isChanged reports
 * any difference.
 */
package app.render.uniform;

import android.opengl.GLES20;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class BoolUniform implements UploadableUniform {
    public final String name;
    public boolean value;
    public int location;
    public final boolean defaultValue;

    public BoolUniform(@NotNull String name, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.defaultValue = defaultValue;
        this.value = this.defaultValue;
        // A location of -1 means not located or absent from the program; GL silently ignores
        // uniform writes to -1.
        this.location = -1;
    }

    public boolean isChanged() {
        return this.defaultValue != this.value;
    }

    @Override
    public synchronized void apply() {
        GLES20.glUniform1i(this.location, this.value ? 1 : 0);
    }

    public final boolean getValue() {
        return this.value;
    }

    public final void reset() {
        this.value = this.defaultValue;
    }

    @Override
    public void locate(int programHandle) {
        this.location = GLES20.glGetUniformLocation(programHandle, this.name);
    }

    public final synchronized void setValue(boolean value) {
        this.value = value;
    }
}
