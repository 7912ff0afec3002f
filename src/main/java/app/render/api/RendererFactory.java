/*
 * Builds a Renderer for an ImageInfo, optionally given an existing renderer and a reuse flag; may
 * return null.
 */
package app.render.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RendererFactory {
    @Nullable
    Renderer createRenderer(@NotNull ImageInfo imageInfo, @Nullable Renderer reProvider, boolean reuse);
}
