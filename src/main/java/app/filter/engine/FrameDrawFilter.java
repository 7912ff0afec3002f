package app.filter.engine;

import gl.frame.Texture;
import gl.frame.FrameTarget;

import org.jetbrains.annotations.NotNull;

/**
 * FrameDrawFilter is a filter interface to decide whether to draw or not
 */
public interface FrameDrawFilter {
    /**
     * Returns true when the input should be drawn into the output.
     */
    boolean shouldDraw(@NotNull FrameTarget output, @NotNull Texture input);
}
