package app.render.viewport;

import gl.frame.Texture;

import org.jetbrains.annotations.NotNull;

/**
 * A stage run between begin and release, drawing one frame per call.
 */
public interface FrameStage {
    void begin();

    void draw(@NotNull Texture frame, int drawRes, int drawColor1, int drawColor2, int vertexConstraints, int drawColor3);

    void release();
}
