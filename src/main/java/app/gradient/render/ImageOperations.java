package app.gradient.render;

import android.net.Uri;
import app.render.api.ImageInfo;

import org.jetbrains.annotations.Nullable;

/**
 * ImageOperations adds image-specific capabilities atop [DrawTarget].
 */
public interface ImageOperations extends DrawTarget {
    /** Current zoom. */
    float getZoom();

    /** Set the zoom. */
    void setZoom(float value);

    /** Load an image from [uri] and return engine-level image info, or null. */
    @Nullable ImageInfo load(@Nullable Uri uri);

    /** Load an image from [uri] under [matrixZoom] and return engine-level image info, or null. */
    @Nullable ImageInfo loadWithZoom(@Nullable Uri uri, float matrixZoom);

    /** Clear image state. */
    void clear();
}
