/*
 * Reads a media item's duration and, unless only the duration is wanted, its on-screen width and
 * height plus one frame, using MediaMetadataRetriever. The full getMediaInfo does the work. The
 * other overloads and the getDuration variants fill in unset arguments through the mask-driven
 * $default helpers: bit 1 clears the context, bit 2 zeroes the time and bit 4 clears durationOnly.
 * Any Exception while reading yields an all-zero MediaInfo instead of a throw, and the retriever
 * is released on every path.
 */
package video.encode;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

public final class MediaDurations {
    @JvmOverloads
    @NotNull
    public static final MediaInfo getMediaInfo(@NotNull Uri uri, @Nullable Context context, long timeMs, boolean durationOnly) {
        // The outer catch only sees what escapes the inner handlers, such as Errors, and rethrows
        // it unchanged through sneakyThrow.
        try {
            Intrinsics.checkParameterIsNotNull(uri, "$this$getMediaInfo");
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // With a Context the Uri is resolved through it, so content Uris can be read;
                // without one the Uri's string form is passed as a path or URL.
                if (context != null) {
                    retriever.setDataSource(context, uri);
                } else {
                    retriever.setDataSource(uri.toString());
                }

                // A missing duration key gives null, so Long.parseLong throws
                // NumberFormatException, and the catch below turns that into an all-zero result.
                long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                if (durationOnly) {
                    // Mask 11 sets bits 1, 2 and 8, so width, height and frame default to 0, 0 and
                    // null while the duration is kept; no frame is decoded on this path.
                    return new MediaInfo(0, 0, duration, null, 11, null);
                }

                int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                int resultHeight;
                // Rotated by 90 or 270 degrees: width and height swap places
                if (!Objects.equals("90", rotation) && !Objects.equals("270", rotation)) {
                    resultHeight = height;
                } else {
                    // For example, a 1920x1080 stream tagged "90" is reported as width 1080 and
                    // height 1920.
                    resultHeight = width;
                    width = height;
                }

                // Clamp to [0, duration] in milliseconds; getFrameAtTime expects microseconds
                long frameTime = RangesKt.coerceAtMost(RangesKt.coerceAtLeast(timeMs, 0L), duration);
                // With a duration of 3000 ms, a timeMs of 5000 becomes 3000 and the frame is
                // requested at 3,000,000 µs; a negative timeMs becomes 0.
                return new MediaInfo(width, resultHeight, duration, retriever.getFrameAtTime(frameTime * 1000));
            } catch (Exception e) {
                // Mask 15 defaults all four fields, so a failure reads as width 0, height 0,
                // duration 0 and no frame.
                return new MediaInfo(0, 0, 0L, null, 15, null);
            } finally {
                // Runs after the return value is built, so the frame bitmap has already been
                // extracted when the retriever is freed.
                retriever.release();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static MediaInfo getMediaInfo$default(Uri uri, Context context, long timeMs, boolean durationOnly, int mask, Object marker) {
        if ((mask & 1) != 0) {
            context = null;
        }

        if ((mask & 2) != 0) {
            timeMs = 0L;
        }

        if ((mask & 4) != 0) {
            durationOnly = false;
        }

        return getMediaInfo(uri, context, timeMs, durationOnly);
    }

    @JvmOverloads
    public static final long getDuration(@NotNull Uri uri, @Nullable Context context) {
        Intrinsics.checkParameterIsNotNull(uri, "$this$getDuration");
        // Mask 2 defaults only timeMs; durationOnly is passed as true, so no dimensions or frame
        // are read, and a failure returns 0.
        return getMediaInfo$default(uri, context, 0L, true, 2, null).getDuration();
    }

    public static long getDuration$default(Uri uri, Context context, int mask, Object marker) {
        if ((mask & 1) != 0) {
            context = null;
        }

        return getDuration(uri, context);
    }

    @JvmOverloads
    public static final long getDuration(@NotNull Uri uri) {
        return getDuration$default(uri, null, 1, null);
    }

    @JvmOverloads
    @NotNull
    public static final MediaInfo getMediaInfo(@NotNull Uri uri, @Nullable Context context, long timeMs) {
        return getMediaInfo$default(uri, context, timeMs, false, 4, null);
    }

    @JvmOverloads
    @NotNull
    public static final MediaInfo getMediaInfo(@NotNull Uri uri) {
        // Mask 7 applies all three defaults: no context, time 0 and full info.
        return getMediaInfo$default(uri, null, 0L, false, 7, null);
    }

    @JvmOverloads
    @NotNull
    public static final MediaInfo getMediaInfo(@NotNull Uri uri, @Nullable Context context) {
        // Mask 6 keeps the given context and defaults the time to 0 and durationOnly to false.
        return getMediaInfo$default(uri, context, 0L, false, 6, null);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The type parameter is inferred as an unchecked type at the call site, so a checked
        // throwable passes without a throws clause. The declared RuntimeException return only lets
        // callers write throw.
        throw (T) thrown;
    }
}
