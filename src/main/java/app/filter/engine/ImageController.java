/*
 * Contract combining ViewHost with ImageOperations for a controller that draws an image: callers
 * install a FrameDrawFilter, a ThreadedEffect listener and callbacks for clear, reset and update,
 * then read back view state and bounds.
 */
package app.filter.engine;

import app.gradient.render.ImageOperations;
import gl.frame.FrameSource;
import app.render.pipeline.ThreadedEffect;
import app.ui.AdjustHolder;
import app.ui.FilterParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Adds internal state accessors and UI helpers for the controller.
public interface ImageController extends ViewHost, ImageOperations {
    void setDrawFilter(@Nullable FrameDrawFilter shouldDraw);

    void setVisible(boolean isVisible);

    void reset();

    @NotNull
    FilterParams getViewState();

    void setListener(@NotNull ThreadedEffect listener);

    void setOnCleared(@NotNull Function0<Unit> onCleared);

    void setOnReset(@NotNull Function0<Unit> onReset);

    /**
     * Unlike the clear and reset callbacks, the update callback may be null; when set, it takes a
     * FrameSource argument.
     */
    void setOnUpdate(@Nullable Function1<? super FrameSource, Unit> onUpdate);

    @NotNull
    AdjustHolder getBounds();
}
