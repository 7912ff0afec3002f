/*
 * Extends DrawOps with begin, end and release calls, an output size, and addStep, which pairs an
 * optional provider from a string and integer to a FrameSource with a FrameTarget.
 */
package app.render.api;

import gl.frame.FrameSource;
import gl.frame.FrameTarget;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Renderer extends DrawOps {
    void addStep(@Nullable Function2<? super String, ? super Integer, ? extends FrameSource> effectProvider, @NotNull FrameTarget output);
    void begin();
    void end();
    void release();
    void setSize(int width, int height);
}
