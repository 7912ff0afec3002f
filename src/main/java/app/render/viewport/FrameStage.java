/*
 * A draw stage with begin, draw and release; draw takes a texture, view and frame sizes and a
 * rotation.
 */
package app.render.viewport;

import gl.frame.Texture;

import org.jetbrains.annotations.NotNull;

public interface FrameStage {
    void begin();

    void draw(@NotNull Texture input, int viewWidth, int viewHeight, int frameWidth, int frameHeight, int rotation);

    void release();
}
