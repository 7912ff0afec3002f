/*
 * Base view contract extending ImageAdjuster and FrameSize: it receives a factory that builds a
 * FrameSource from a string and an integer, a Renderer with its embedded flag, and optional
 * listeners for state changes and completion.
 */
package app.filter.engine;

import app.render.api.Renderer;
import app.gpu.filter.ImageAdjuster;
import gl.frame.FrameSource;
import gl.frame.FrameTarget;
import app.render.viewport.FrameSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ViewHost extends ImageAdjuster, FrameSize {

    void setFactory(@NotNull Function2<? super String, ? super Integer, ? extends FrameSource> factory);

    void setResource(@Nullable Renderer renderer, boolean isEmbedded);

    void setOnStateChanged(@Nullable Function1<? super FrameTarget, Unit> listener);

    void setOnDone(@Nullable Function0<Unit> listener);
}
