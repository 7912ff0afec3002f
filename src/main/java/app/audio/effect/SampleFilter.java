/*
 * Contract for reducing a list of byte arrays to one array of 16-bit samples.
 */
package app.audio.effect;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface SampleFilter {
    @NotNull
    short[] read(@NotNull List<byte[]> list);
}
