/*
 * Pairs one downloadable item with its fractional progress and a done flag, as a value object with
 * field-wise equality, hashing, copying and positional accessors. After construction only progress
 * can change, through setProgress or the public field; the item and the done flag stay fixed. copy
 * builds a new instance from explicit values, while copy$default takes a bit mask that keeps
 * chosen fields from the source.
 */
package app.download.progress;

import app.download.downloadable.Downloadable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

/**
 * 任务进度，包含了一个任务本身、总进度及是否执行完成。
 */
public final class Progress {
    @NotNull
    public final Downloadable downloadable;
    /**
     * Not final: setProgress changes it in place, and that also changes what equals and hashCode
     * return, so an instance used as a hash key should not be updated.
     */
    public float progress;
    public final boolean done;

    public Progress(@NotNull Downloadable downloadable, float progress, boolean done) {
        this.downloadable = downloadable;
        this.progress = progress;
        this.done = done;
    }

    public final void setProgress(float progress) {
        this.progress = progress;
    }

    public final boolean getDone() {
        return done;
    }

    @NotNull
    public final Downloadable getDownloadable() {
        return downloadable;
    }

    public final float getProgress() {
        return progress;
    }

    // done defaults to false when bit 4 of the mask is set
    public Progress(Downloadable downloadable, float progress, boolean done, int mask, DefaultConstructorMarker marker) {
        // With mask 4 and done true, the new instance gets done false; bits 1 and 2 are not
        // checked here, so the item and progress always come from the arguments.
        this(downloadable, progress, (mask & 4) != 0 ? false : done);
    }

    // each set mask bit keeps the source's value for that component
    public static Progress copy$default(Progress source, Downloadable downloadable, float progress, boolean done, int mask, Object marker) {
        // Example: mask 3 keeps the source's item and progress and takes done from the argument,
        // while mask 0 uses all three arguments; the marker is never read.
        return source.copy((mask & 1) != 0 ? source.downloadable : downloadable,
                (mask & 2) != 0 ? source.progress : progress,
                (mask & 4) != 0 ? source.done : done);
    }

    @NotNull
    public final Progress copy(@NotNull Downloadable downloadable, float progress, boolean done) {
        return new Progress(downloadable, progress, done);
    }

    @NotNull
    public final Downloadable component1() {
        return downloadable;
    }

    public final float component2() {
        return progress;
    }

    public final boolean component3() {
        return done;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof Progress) {
                Progress other = (Progress) o;
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f,
                // unlike ==, which keeps equals consistent with the bit-based hash below.
                if (Objects.equals(downloadable, other.downloadable)
                        && Float.compare(progress, other.progress) == 0
                        && done == other.done) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: an item hash h, progress 0.5f (bits 0x3F000000) and done true give (h*31 +
        // 0x3F000000)*31 + 1, and int overflow wraps silently.
        int result = (downloadable != null ? downloadable.hashCode() : 0) * 31;
        result = (Float.floatToIntBits(progress) + result) * 31;
        return result + (done ? 1 : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return new StringBuilder("Progress(downloadable=").append(downloadable).append(", progress=").append(progress)
                .append(", done=").append(done).append(")").toString();
    }
}
