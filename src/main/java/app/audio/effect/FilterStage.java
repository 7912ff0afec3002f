/*
 * Contract for one step that transforms 16-bit samples for a given timestamp.
 */
package app.audio.effect;

import org.jetbrains.annotations.NotNull;

public interface FilterStage  {



    @NotNull
    short[] apply(@NotNull short[] sample, long timeUs);

}
