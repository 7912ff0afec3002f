/*
 * Turns an optional Uri into image info, returning null when none results.
 */
package app.render.api;

import android.net.Uri;

import org.jetbrains.annotations.Nullable;

public interface ImageLoader {
    @Nullable
    ImageInfo loadImage(@Nullable Uri uri);
}
