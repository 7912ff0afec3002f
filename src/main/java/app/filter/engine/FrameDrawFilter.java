package app.filter.engine;

import gl.frame.Texture;
import gl.frame.FrameTarget;

import org.jetbrains.annotations.NotNull;

/**
 * FrameDrawFilter is a filter interface to decide whether to draw or not
 */
public interface FrameDrawFilter {
    /**
     * Returns true when this texture should be drawn through the pipeline.
     */
    boolean shouldDraw(@NotNull FrameTarget texture, @NotNull Texture pipeline);
}
