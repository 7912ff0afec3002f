/*
 * Creates a non-null FrameSource for an effect name, index and enabled flag.
 */
package app.render.pipeline;

import gl.frame.FrameSource;

import org.jetbrains.annotations.NotNull;

public interface EffectFactory {
    @NotNull
    FrameSource createEffect(@NotNull String name, int index, boolean enabled);
}
