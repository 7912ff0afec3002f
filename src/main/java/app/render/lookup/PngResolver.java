/*
 * Recognises png images by the text of their uri and wraps them in a PngSource for PngLoader; any
 * other uri, or null, gives null.
 */
package app.render.lookup;

import android.net.Uri;

import app.render.api.ImageInfo;
import app.render.api.ImageLoader;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

import java.util.Objects;

public final class PngResolver implements ImageLoader {
    public static final PngResolver INSTANCE = new PngResolver();

    @Nullable
    @Override
    public ImageInfo loadImage(@Nullable Uri source) {
        // file extension of the uri, lower-cased
        String suffix = source != null ? StringsKt.substringAfterLast(source.toString().toLowerCase(), ".", source.toString().toLowerCase()) : null;
        if (Objects.equals(suffix, "png")) {
            return new PngSource(source);
        }
        return null;
    }
}
