/*
 * Defines a render destination: its output and preview sizes, a prepare, draw and release life
 * cycle, and an optional Surface.
 */
package app.template.render;

import android.view.Surface;

import com.by.butter.camera.entity.Size;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RenderTarget {

    @NotNull
    Size getSize();

    void setSize(@NotNull Size frontSize);

    void setPreviewSize(@NotNull Size newSize);

    @NotNull
    Size getPreviewSize();

    void prepare();

    void draw();

    @Nullable
    Surface getSurface();

    void release();
}
