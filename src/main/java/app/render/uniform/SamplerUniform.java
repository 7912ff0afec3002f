/*
 * Tracks a sampler uniform's location and sets it to a texture unit number. locate fills the
 * location from a linked program, and setLocation can override it.
 */
package app.render.uniform;

import android.opengl.GLES20;

import gl.frame.Texture;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SamplerUniform implements UniformLocator {
    @NotNull
    public final String name;
    public int location;

    public SamplerUniform(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.location = -1;
    }

    public final int getLocation() {
        return this.location;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @Override
    public void locate(int programHandle) {
        this.location = GLES20.glGetUniformLocation(programHandle, this.name);
    }

    public final void setLocation(int location) {
        this.location = location;
    }

    public final void bindTexture(int location, @Nullable Texture texture) {
        // The argument named location goes to Texture.bindTexture and is then written as the
        // sampler's value; a null texture skips the bind but still sets the value, e.g.
        // TransformFilter passes 1.
        if (texture != null) {
            texture.bindTexture(location);
        }
        GLES20.glUniform1i(this.location, location);
    }
}
