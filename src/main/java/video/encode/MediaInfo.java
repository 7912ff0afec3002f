/*
 * Immutable result of getMediaInfo: width and height after rotation, duration in milliseconds and
 * an optional frame bitmap, with zeros and null as the defaults.
 */
package video.encode;

import android.graphics.Bitmap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.Nullable;

public final class MediaInfo {
    public final long duration;
    @Nullable
    public final Bitmap frame;
    public final int height;
    public final int width;

    public MediaInfo() {
        // Mask 15 selects every default, giving 0, 0, 0 and null.
        this(0, 0, 0L, null, 15, null);
    }

    public final long getDuration() {
        return this.duration;
    }

    public final int getHeight() {
        return this.height;
    }

    @Nullable
    public final Bitmap getFrame() {
        return this.frame;
    }

    public final int getWidth() {
        return this.width;
    }

    public MediaInfo(int width, int height, long duration, @Nullable Bitmap frame) {
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.frame = frame;
    }

    // Kotlin default-argument constructor: each set bit in mask selects the default value
    public MediaInfo(int width, int height, long duration, Bitmap frame, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is width, 2 is height, 4 is duration and 8 is frame; for example, mask 11 keeps
        // only the duration.
        this((mask & 1) != 0 ? 0 : width, (mask & 2) == 0 ? height : 0, (mask & 4) != 0 ? 0L : duration,
                (mask & 8) != 0 ? null : frame);
    }
}
