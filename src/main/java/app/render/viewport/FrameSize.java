/*
 * Holds input and output sizes as width-height pairs plus a rotation; Viewport delays the output
 * size until the input size is non-zero.
 */
package app.render.viewport;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

public interface FrameSize {
    int getRotation();

    @NotNull
    Pair<Integer, Integer> getInputSize();

    @NotNull
    Pair<Integer, Integer> getOutputSize();

    void setInputSize(int x, int y);

    void setOutputSize(int x, int y);

    void setRotation(int rotation);
}
