/*
 * Controller contract combining ViewHost and TransformTarget with an animation flag, an Effect
 * options setter and nullable accessors for a primary source, a fallback source and a frame
 * target.
 */
package app.filter.engine;

import filter.effect.Effect;
import app.gradient.render.TransformTarget;
import gl.frame.FrameSource;
import gl.frame.FrameTarget;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ControllerHost extends ViewHost, TransformTarget {

    void setAnimating(boolean isAnimating);

    void setOptions(@NotNull Effect options);

    @Nullable
    FrameSource getPrimarySource();

    @Nullable
    FrameTarget getDescriptor();

    @Nullable
    FrameSource getFallbackSource();
}
